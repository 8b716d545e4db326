/*
 * Carries a Context fixed at construction in a public final field, so readers take it directly.
 */
package module;

import android.content.Context;

/**
 * Holds the application context the singleton providers read.
 */
public final class AppContextModule {
    public final Context applicationContext;

    public AppContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
