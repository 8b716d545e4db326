/*
 * Returns a new retained-lifecycle object from Hilt's factory on each call; ActivityRetainedCImpl
 * memoizes it.
 */
package com.fenreto.vpn.wireguard.handler;

public final class SavedStateViewModelFactoryProvider implements provider.InstanceProvider {
    @Override
    public final Object get() {
        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
}
