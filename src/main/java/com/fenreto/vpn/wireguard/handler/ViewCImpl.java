/*
 * Fragment-level component that implements the entry points of the five fragments and supplies the
 * internal view-model factory they use. The factory gets the application, the MainViewModel key
 * and a ViewModelCImpl built from this component's singleton and its activity's retained
 * component.
 */
package com.fenreto.vpn.wireguard.handler;

import com.fenreto.vpn.wireguard.handler.views.HomeFragmentEntryPoint;
import com.fenreto.vpn.wireguard.handler.views.PlanFragmentEntryPoint;
import com.fenreto.vpn.wireguard.handler.views.ServersFragmentEntryPoint;
import com.fenreto.vpn.wireguard.handler.views.SettingsFragmentEntryPoint;
import com.fenreto.vpn.wireguard.handler.views.WebviewFragmentEntryPoint;

/**
 * One object serves every fragment entry point, so all fragments share the same wiring.
 */
public final class ViewCImpl implements HomeFragmentEntryPoint, PlanFragmentEntryPoint, ServersFragmentEntryPoint, SettingsFragmentEntryPoint, WebviewFragmentEntryPoint, lifecycle.FragmentFactoryEntryPoint, component.ComponentMarker {
    public final SingletonCImpl singletonCImpl;

    public final ActivityCImpl activityCImpl;

    public ViewCImpl(
            SingletonCImpl singletonCImpl,
            ActivityCImpl activityCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The cast requires the module's context to be the Application itself, not just any
        // Context.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                (android.app.Application) singletonCImpl.appModule.applicationContext,
                java.util.Collections.singleton("com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel"),
                new ViewModelCImpl(singletonCImpl, activityCImpl.activityRetainedCImpl));
    }
}
