/*
 * Activity-level Dagger Hilt component that keeps references to the application-wide
 * SingletonCImpl and the ActivityRetainedCImpl it was built from. Its fragment builder creates
 * ViewCImpl objects that share the same singleton and this activity component, so fragments reach
 * the same singleton-scoped providers.
 */
package com.fenreto.vpn.wireguard.handler;

public final class ActivityCImpl implements ActivityEntryPoint, lifecycle.ActivityFactoryEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, component.ComponentMarker {
    public final ActivityCImpl self = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(
            SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {

        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder is returned on each call, and the builder itself holds no state.
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // The fragment is not stored; every fragment gets an identical ViewCImpl wiring.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Passes the enclosing instance so the fragment component can reach
                // activityRetainedCImpl for view-model factories.
                return new ViewCImpl(singletonCImpl, ActivityCImpl.this);
            }
        };
    }
}
