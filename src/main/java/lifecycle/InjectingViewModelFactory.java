/*
 * Makes view models for a ViewModelProvider. Classes whose names are in keys come from Hilt's view
 * model providers, and any other class goes to delegate unchanged. Nothing is cached, so every
 * keyed create builds its own component.
 */
package lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

/**
 * Creates the view models named in keys through a fresh view model component; any other class is
 * left to delegate.
 */
public final class InjectingViewModelFactory implements ViewModelProvider.Factory {
    private final Set<String> keys;
    private final ViewModelProvider.Factory delegate;
    private final ViewModelComponentBuilder builder;

    public InjectingViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.delegate = delegate;
        this.builder = builder;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matching uses the binary class name, so a nested class must appear in keys in its
        // Outer$Inner form.
        if (!keys.contains(modelClass.getName())) {
            return delegate.create(modelClass);
        }
        // Each keyed create gets a new, empty SavedStateHandle, so the view model starts with no
        // saved state.
        Object component = builder.savedStateHandle(new SavedStateHandle()).build();
        ViewModelFactoriesEntryPoint entryPoint = EntryPoints.get(component, ViewModelFactoriesEntryPoint.class);
        return modelClass.cast(entryPoint.getHiltViewModelMap().get(modelClass.getName()).get());
    }
}
