/*
 * Hilt's ViewModelComponentBuilder under its own name, adding no methods.
 */
package viewmodel;

public interface ViewModelBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {}
