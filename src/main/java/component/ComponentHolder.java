package component;

/**
 * An application, activity or fragment that holds its component.
 */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {}
