/*
 * Component for state that is retained across the activity's lifetime, sitting between
 * SingletonCImpl and ActivityCImpl. During construction it builds one memoized lifecycle object,
 * and getActivityRetainedLifecycle hands that object out. Its activity builder produces
 * ActivityCImpl objects tied to this retained component and to the same singleton.
 */
package com.fenreto.vpn.wireguard.handler;

public final class ActivityRetainedCImpl implements retained.RetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedLifecycleEntryPoint, component.ComponentMarker {
    public final ActivityRetainedCImpl self = this;

    public final SingletonCImpl singletonCImpl;

    /**
     * Set by initialize and read by getActivityRetainedLifecycle, which returns the same instance
     * on every call.
     */
    public javax.inject.Provider<Object> savedStateViewModelFactoryProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {

        this.singletonCImpl = singletonCImpl;

        // Must run in the constructor so the provider exists before any lifecycle request.
        initialize();
    }

    private void initialize() {
        provider.InstanceProvider lifecycleProvider = new SavedStateViewModelFactoryProvider();
        // Wrap the provider so it creates its instance only once
        this.savedStateViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(lifecycleProvider);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                // The activity argument is discarded; build does not depend on it.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ActivityCImpl(singletonCImpl, ActivityRetainedCImpl.this);
            }
        };
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast relies on the factory's object implementing ActivityRetainedLifecycle;
        // DoubleCheck makes repeated calls return that one object.
        return (dagger.hilt.android.ActivityRetainedLifecycle) savedStateViewModelFactoryProvider.get();
    }
}
