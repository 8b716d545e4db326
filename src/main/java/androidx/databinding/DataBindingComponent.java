package androidx.databinding;

/**
 * The binding component type the data binding compiler generates; this app's bindings use no
 * binding adapters of their own, so it declares none.
 */
public interface DataBindingComponent {}
