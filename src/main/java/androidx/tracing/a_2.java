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
public abstract class a_2 {
    public static void i(float f, View view) {
        view.setTransitionAlpha(f);
    }

    public static void j(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static void q(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static boolean s(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
