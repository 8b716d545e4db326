/*
 * A coroutine body that returns the tunnel's state at once when it already equals the requested
 * one, and otherwise calls the manager's suspending setTunnelState, passing the caller's
 * continuation on.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import com.wireguard.android.backend.Tunnel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Asks the manager for a new state only when it differs from the tunnel's current one.
 */
public final class TunnelStateSetter implements Function2<CoroutineScope, Continuation<? super Tunnel.State>, Object> {
    private final Tunnel.State state;
    private final ObservableTunnel tunnel;

    public TunnelStateSetter(Tunnel.State state, ObservableTunnel tunnel) {
        this.state = state;
        this.tunnel = tunnel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Tunnel.State> continuation) {
        if (state == tunnel.state) {
            return tunnel.state;
        }
        return tunnel.manager.setTunnelState(tunnel, state, continuation);
    }
}
