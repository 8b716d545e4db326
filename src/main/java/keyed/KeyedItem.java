package keyed;

/**
 * An item that ObservableKeyedArrayList holds.
 */
public interface KeyedItem {}
