/*
 * A coroutine body in Function2 form that stores the manager's config back into tunnel.config.
 * getTunnelConfig returns that same field or throws when it is null, so a tunnel without a config
 * stays null and only a log entry results; the body never suspends and returns Unit.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads a tunnel's config from its manager; a config that can't be had is only logged.
 */
public final class TunnelConfigLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ObservableTunnel tunnel;

    public TunnelConfigLoader(ObservableTunnel tunnel) {
        this.tunnel = tunnel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            tunnel.config = tunnel.manager.getTunnelConfig(tunnel);
        } catch (Exception e) {
            Log.e("ObservableTunnel", "No config for " + tunnel.name, e);
        }
        return Unit.INSTANCE;
    }
}
