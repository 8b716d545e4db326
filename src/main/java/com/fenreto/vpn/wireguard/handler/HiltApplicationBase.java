package com.fenreto.vpn.wireguard.handler;

import android.app.Application;

public abstract class HiltApplicationBase extends Application implements component.ComponentHolder {
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.h_2 componentManager =
            new dagger.hilt.android.internal.managers.h_2(new com.android.billingclient.api.e_2(this,14));

    @Override
    public final Object generatedComponent(){
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The flag is set before the component is fetched, so this block runs once even if
        // onCreate is called again.
        if (!injected) {
            injected = true;
            ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) generatedComponent();

            // The casts only check the component and application types; nothing is injected here.
            MApplication application = (MApplication) this;

        }
        super.onCreate();
    }
}
