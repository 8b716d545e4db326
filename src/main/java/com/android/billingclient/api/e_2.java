package com.android.billingclient.api;

import android.content.Context;

import com.fenreto.vpn.wireguard.handler.SingletonCImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Supplies the application's singleton component (kind 14, the only kind).
 */
public final class e_2 implements ComponentSupplier {
    public final Object g;
    public final int f;

    public e_2(Object target, int kind) {
        this.g = target;
        this.f = kind;
    }

    @Override
    public Object get() {
        return new SingletonCImpl(new module.AppContextModule((Context) g));
    }
}
