package lifecycle;

/**
 * The activity component, as HiltActivityBase looks it up.
 */
public interface ActivityFactoryEntryPoint extends dagger.hilt.android.components.ActivityComponent {}
