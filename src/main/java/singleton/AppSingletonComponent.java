package singleton;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The application-wide component and the entry points Hilt reads from it.
 */
public interface AppSingletonComponent extends dagger.hilt.components.SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {}
