/*
 * Static helpers that forward to API level 29 platform methods: transition alpha and visibility on
 * a View, session tickets switched on for an SSL socket, and a service bind whose connection
 * callbacks run on the given executor.
 */
package androidx.tracing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ssl.SSLSockets;
import android.view.View;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

/**
 * Each wrapper calls an API added in level 29 directly, so callers must check the SDK version
 * before using it.
 */
public abstract class Api29Calls {
    public static void setTransitionAlpha(float alpha, View view) {
        view.setTransitionAlpha(alpha);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void useSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The argument order differs from the platform's: here the connection comes before flags,
        // there it comes last.
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
