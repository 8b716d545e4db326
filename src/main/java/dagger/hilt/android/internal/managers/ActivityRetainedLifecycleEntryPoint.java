package dagger.hilt.android.internal.managers;

/**
 * Makes ActivityRetainedComponentManager's retained lifecycle entry point, nested in a
 * package-private class, reachable from the app's components.
 */
public interface ActivityRetainedLifecycleEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {}
