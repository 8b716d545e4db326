package component;

/**
 * Marks a hand-written component, so Hilt's EntryPoints accepts it.
 */
public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {}
