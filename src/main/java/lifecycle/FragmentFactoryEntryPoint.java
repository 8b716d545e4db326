package lifecycle;

/**
 * The fragment component, with the view model factory Hilt asks it for.
 */
public interface FragmentFactoryEntryPoint extends dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent {}
