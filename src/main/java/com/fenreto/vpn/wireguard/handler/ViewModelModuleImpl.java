/*
 * View-model component that exposes one map, from the MainViewModel class name to a provider that
 * creates it.
 */
package com.fenreto.vpn.wireguard.handler;

public final class ViewModelModuleImpl implements lifecycle.ViewModelFactoriesEntryPoint, component.ComponentMarker {
    public MainViewModelProvider mainViewModelProvider;

    public ViewModelModuleImpl(
            SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {

        initialize();

    }

    private void initialize() {
        this.mainViewModelProvider = new MainViewModelProvider();

    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // The raw cast is needed because MainViewModelProvider is not declared as
        // Provider<ViewModel>; the string key must equal the fully qualified class name.
        return java.util.Collections.singletonMap("com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel", (javax.inject.Provider) mainViewModelProvider);
    }
}
