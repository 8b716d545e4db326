/*
 * Context-available callback that injects MainActivity's PrefsStore the first time the activity
 * gets a context. It gets the activity component through generatedComponent, casts it to
 * ActivityCImpl and takes the store from the singleton's memoized provider.
 */
package com.fenreto.vpn.wireguard.handler;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenreto.vpn.wireguard.handler.util.PrefsStore;

public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Typed as the base class, but it always holds a MainActivity, which the cast when injecting
     * relies on.
     */
    public final HiltActivityBase activity;

    public ActivityContextListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag keeps a second callback on the same activity from replacing the store.
        if (!activity.injected) {
            activity.injected = true;
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) activity.generatedComponent();

            // Inject the preferences store once the activity has a context.
            ((MainActivity) activity).prefsStore = (PrefsStore) ((ActivityCImpl) entryPoint).singletonCImpl.deviceStorageContextProvider.get();
        }
    }
}
