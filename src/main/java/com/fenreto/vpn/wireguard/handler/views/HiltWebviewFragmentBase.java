/*
 * Sets up dependency injection for WebviewFragment. It creates the component manager once, on
 * demand and under a lock, then wraps the host context once the superclass has attached. It then
 * sets appPreferences from the singleton component's provider. The injected flag ensures this
 * happens only once per instance. Context lookups, inflation and default view-model creation are
 * routed through the same fragment component.
 */
package com.fenreto.vpn.wireguard.handler.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltWebviewFragmentBase extends base.BaseFragment implements component.ComponentHolder {

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * Volatile because it is checked outside the lock; this keeps other threads from seeing a
     * manager that is not fully built.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltWebviewFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the inner test keeps a
        // second thread from replacing one that was just made.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Holds whether the get-context fix is disabled; when it is true, getContext returns
            // the wrapper even before the superclass has a context.
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final void onAttach(Context context) {
        // Calling the superclass first gives super.getContext() a value before
        // initComponentContext wraps it and inject runs.
        super.onAttach(context);
        initComponentContext();
        inject();
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // A wrapper from an earlier attach must refer to this same activity; moving the kept
        // instance to another activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
    public final void inject() {
        if (!injected) {
            // Setting the flag before the lookup makes the second onAttach overload skip
            // injection.
            injected = true;
            // The cast of this to WebviewFragment assumes every instance is a WebviewFragment;
            // appPreferences receives the value from the singleton provider.
            WebviewFragmentEntryPoint entryPoint = (WebviewFragmentEntryPoint) generatedComponent();
            ((WebviewFragment)this).appPreferences = (com.fenreto.vpn.wireguard.handler.util.PrefsStore) ((com.fenreto.vpn.wireguard.handler.ViewCImpl)entryPoint).singletonCImpl.deviceStorageContextProvider
                    .get();
        }
    }
    @Override
    public final Context getContext() {
        // No context before attach unless the get-context fix is disabled
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context that wraps this fragment, so views inflated for
        // this fragment are built with it.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed into the wrapper, so this fragment's default view-model
        // creation uses the wrapper.
        return viewmodel.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
