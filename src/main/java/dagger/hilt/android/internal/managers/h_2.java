package dagger.hilt.android.internal.managers;

/**
 * The application's component manager, creating the component once from the supplier.
 */
public final class h_2 {
    private final ApplicationComponentManager manager;

    public h_2(ComponentSupplier supplier) {
        manager = new ApplicationComponentManager(supplier);
    }

    public Object a() {
        return manager.generatedComponent();
    }
}
