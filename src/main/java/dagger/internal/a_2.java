package dagger.internal;

import provider.InstanceProvider;

/**
 * Creates its instance once: Dagger's DoubleCheck around a provider.
 */
public final class a_2 implements InstanceProvider {
    private final javax.inject.Provider<Object> delegate;

    public a_2(InstanceProvider provider) {
        delegate = DoubleCheck.provider(provider);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
