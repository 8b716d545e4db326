/*
 * View-model component builder: it takes the SavedStateHandle and then builds a
 * ViewModelModuleImpl from the stored singleton and retained components.
 */
package com.fenreto.vpn.wireguard.handler;

public final class ViewModelCImpl implements viewmodel.ViewModelBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Holds the handle passed to savedStateHandle.
     */
    public Object viewModelInstance;

    public Object viewModelFactory;

    public ViewModelCImpl(
            SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        // Returns this so callers can chain build.
        this.viewModelInstance = handle;
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // Each build makes a new module with its own MainViewModelProvider.
        return new ViewModelModuleImpl(singletonCImpl, activityRetainedCImpl);
    }
}
