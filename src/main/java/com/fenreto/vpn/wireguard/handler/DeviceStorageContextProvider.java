/*
 * Builds the app's PrefsStore from the application context held in the singleton's module.
 * SingletonCImpl wraps it in DoubleCheck, so get effectively runs once per singleton component.
 */
package com.fenreto.vpn.wireguard.handler;

import android.content.Context;

import com.fenreto.vpn.wireguard.handler.util.PrefsStore;

public final class DeviceStorageContextProvider implements provider.InstanceProvider {
    public final SingletonCImpl singletonCImpl;

    public DeviceStorageContextProvider(SingletonCImpl singletonCImpl) {

        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final Object get() {
        Context tempApplicationContext = singletonCImpl.appModule.applicationContext;
        if (tempApplicationContext == null) {
            // Fails fast if the module was built without a context, rather than building a store
            // on null.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // Device-protected storage lets the preferences be read before the user unlocks the device
        // after boot.
        Context context = tempApplicationContext.createDeviceProtectedStorageContext();
        return new PrefsStore(context);
    }
}
