package lifecycle;

/**
 * The view model component, holding the providers of the injected view models.
 */
public interface ViewModelFactoriesEntryPoint extends dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent {}
