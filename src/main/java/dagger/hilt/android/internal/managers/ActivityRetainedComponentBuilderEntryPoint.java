package dagger.hilt.android.internal.managers;

/**
 * Makes ActivityRetainedComponentManager's retained component builder entry point, nested in a package-private
 * class, reachable from the app's components.
 */
public interface ActivityRetainedComponentBuilderEntryPoint extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {}
