package com.fenreto.vpn.wireguard.handler.util;

import android.view.View;

import callback.ClickCallback;

public final class SafeClicking$setSafeOnClickListener$safeClickListener$1 implements ClickCallback {
    private final ClickCallback onSafeClick;

    public SafeClicking$setSafeOnClickListener$safeClickListener$1(ClickCallback onSafeClick) {
        this.onSafeClick = onSafeClick;
    }

    @Override
    public void invoke(View view) {
        onSafeClick.invoke(view);
    }
}
