/*
 * Application-wide component built around the module that holds the application context. Its
 * constructor wraps DeviceStorageContextProvider in DoubleCheck so one PrefsStore is shared, and
 * activity components reach it through activityCImpl.singletonCImpl. retainedComponentBuilder
 * creates ActivityRetainedCImpl objects that all share this instance.
 */
package com.fenreto.vpn.wireguard.handler;

public final class SingletonCImpl implements ApplicationEntryPoint, singleton.AppSingletonComponent, dagger.hilt.android.internal.managers.ActivityRetainedComponentBuilderEntryPoint, component.ComponentMarker {
    public final module.AppContextModule appModule;

    public final SingletonCImpl self = this;

    /**
     * Memoized PrefsStore provider, assigned in initialize and read by ActivityContextListener.
     */
    public javax.inject.Provider<Object> deviceStorageContextProvider;

    public SingletonCImpl(module.AppContextModule appModule) {
        this.appModule = appModule;

        // appModule must be assigned first, because the provider reads it when get is called.
        initialize();
    }

    private void initialize() {
        // The provider receives this component so it can reach appModule later, not at
        // construction.
        provider.InstanceProvider storeProvider = new DeviceStorageContextProvider(this);
        // Wrap the provider so it creates its instance only once
        this.deviceStorageContextProvider = dagger.internal.DoubleCheck.provider(storeProvider);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each builder call creates a new retained component bound to this singleton.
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
