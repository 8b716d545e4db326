package com.fenreto.vpn.wireguard.handler.tunnel;

import androidx.databinding.BaseObservable;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import keyed.KeyedItem;

import kotlin.coroutines.Continuation;
import kotlin.reflect.n_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.internal.q;
import kotlinx.coroutines.k0_2;

import okio.x_2;

import tunneljob.TunnelJob;
import tunneljob.TunnelJobOwner;

public final class ObservableTunnel extends BaseObservable implements KeyedItem, TunnelJobOwner {
    public final TunnelManager manager;
    public String name;
    public Tunnel.State state;
    public Config config;

    public TunnelJob job;

    /**
     * config may be passed as null; getConfig then starts loading it.
     */
    public ObservableTunnel(final TunnelManager manager, final String name, final Config config,
                     final Tunnel.State state) {
        c0_2.k(manager, "manager");
        c0_2.k(name, "name");
        this.manager = manager;
        this.name = name;
        this.state = state;
        this.config = config;
    }


    /**
     * Each call made while config is still null starts another load, so repeated calls can launch
     * several.
     */
    public Config getConfig() {
        if (config == null) {
            // Loads the config in the background; this call still returns null
            n_2.j(x_2.d(this), null, null, new ObservableTunnel$config$1(this, null), 3);
        }
        return config;
    }

    public void setState(final Tunnel.State state) {
        c0_2.k(state, "state");
        // Any state other than UP clears the job first, and a() then runs twice: before and after
        // the new state is stored.
        if (state != Tunnel.State.UP) {
            job = null;
            a();
        }
        this.state = state;
        a();
    }


    public Object setStateAsync(final Tunnel.State state,  Continuation continuation) {
        kotlinx.coroutines.scheduling.d_2 dispatcher = k0_2.a;
        return n_2.r(continuation, ((kotlinx.coroutines.android.d_2) q.a).k, new ObservableTunnel$setStateAsync$2(state, this, null));
    }
}
