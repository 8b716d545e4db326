package com.fenreto.vpn.wireguard.handler;

import android.app.Application;

/**
 * Application base that owns the singleton component manager and touches the component once in
 * onCreate before the framework's own onCreate runs.
 */
public abstract class HiltApplicationBase extends Application implements component.ComponentHolder {
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(() -> new SingletonCImpl(new module.AppContextModule(this)));

    @Override
    public final Object generatedComponent(){
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Keeps the component lookup to one pass even if onCreate is invoked again.
        if (!injected) {
            injected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) generatedComponent();

            // The casts only check the component and application types; nothing is injected here.
            MApplication application = (MApplication) this;

        }
        // Called after the component exists, so later code in onCreate can rely on it.
        super.onCreate();
    }
}
