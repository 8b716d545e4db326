package dagger.hilt.android.internal.managers;

public interface i_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {}
