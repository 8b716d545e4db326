/*
 * Adapts a ClickCallback into a View click listener. The time of the last accepted click is kept
 * in the static SafeClicking.lastClickTime, so the one-second window is shared by every view using
 * this listener, not tracked per view.
 */
package com.fenreto.vpn.wireguard.handler.util;

import android.os.SystemClock;
import android.view.View;

import callback.ClickCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores clicks that come less than a second after the last accepted one.
 */
public final class SafeClickListener implements View.OnClickListener {
    public final ClickCallback callback;

    public SafeClickListener(ClickCallback function1) {
        callback = function1;
    }

    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long nowTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so changes to the wall clock cannot open or close the
        // window. A click arriving 999 ms after the last accepted one is dropped, while one at
        // 1000 ms passes.
        if (nowTime - SafeClicking.lastClickTime < 1000) {
            return;
        }
        SafeClicking.lastClickTime = SystemClock.elapsedRealtime();
        callback.invoke(v);
    }
}
