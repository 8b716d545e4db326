/*
 * Attaches a SafeClickListener to a view and holds the static click timestamp that all such
 * listeners share.
 */
package com.fenreto.vpn.wireguard.handler.util;

import android.view.View;

import callback.ClickCallback;

public abstract class SafeClicking {
    public static long lastTimestamp = 0L;
    public static long lastClickTime = 0L;

    public static void setSafeOnClickListener(final View view, final ClickCallback onSafeClick) {
        view.setOnClickListener(new SafeClickListener(onSafeClick));
    }

}
