package com.fenreto.vpn.wireguard.handler;

public final class SingletonCImpl implements ApplicationEntryPoint, singleton.AppSingletonComponent, dagger.hilt.android.internal.managers.d_2, component.ComponentMarker {
    public final module.AppContextModule appModule;

    public final SingletonCImpl self = this;

    public provider.InstanceProvider deviceStorageContextProvider;

    public SingletonCImpl(module.AppContextModule appModule) {
        // appModule must be set before initialize(), because DeviceStorageContextProvider reads
        // appModule.applicationContext through this object.
        this.appModule = appModule;

        initialize();
    }

    private void initialize() {
        provider.InstanceProvider storeProvider = new DeviceStorageContextProvider(this);
        // Wrap the provider so it creates its instance only once
        this.deviceStorageContextProvider = !(storeProvider instanceof dagger.internal.a_2)
                ? new dagger.internal.a_2(storeProvider) : storeProvider;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return () -> new ActivityRetainedCImpl(this);
    }

    /**
     * No module disables Hilt's fragment getContext() fix.
     */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
