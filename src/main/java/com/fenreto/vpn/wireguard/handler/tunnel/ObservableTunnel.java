/*
 * Holds a tunnel's name, state and config as a data-binding observable. getConfig starts a
 * background TunnelConfigLoader on the application coroutine scope when no config is held yet.
 * setStateAsync runs a TunnelStateSetter, built from the new state and this tunnel, on the
 * immediate main dispatcher. setState updates the state and notifies bound listeners.
 */
package com.fenreto.vpn.wireguard.handler.tunnel;

import androidx.databinding.BaseObservable;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;
import com.fenreto.vpn.wireguard.handler.MApplication;

import keyed.KeyedItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import tunneljob.TunnelJob;
import tunneljob.TunnelJobOwner;

public final class ObservableTunnel extends BaseObservable implements KeyedItem, TunnelJobOwner {
    public final TunnelManager manager;
    public String name;
    public Tunnel.State state;
    public Config config;

    /**
     * This class writes the job only in setState, which clears it whenever the new state is not
     * UP.
     */
    public TunnelJob job;

    /**
     * manager and name must be non-null, because Intrinsics throws NullPointerException otherwise;
     * config and state may be null.
     */
    public ObservableTunnel(final TunnelManager manager, final String name, final Config config,
                     final Tunnel.State state) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(name, "name");
        this.manager = manager;
        this.name = name;
        this.state = state;
        this.config = config;
    }


    /**
     * The first call without a config returns null, so callers must read again once the loader has
     * run. Every call made while config is still null launches another loader.
     */
    public Config getConfig() {
        if (config == null) {
            // Loads the config in the background; this call still returns null
            BuildersKt.launch(MApplication.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TunnelConfigLoader(this));
        }
        return config;
    }

    public void setState(final Tunnel.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Any state other than UP clears the job first, and notifyChange() then runs twice: before and after
        // the new state is stored.
        if (state != Tunnel.State.UP) {
            job = null;
            notifyChange();
        }
        this.state = state;
        notifyChange();
    }


    /**
     * Returns what withContext returns, which may be the coroutine-suspended marker, so Java
     * callers must treat it as a suspend-function result.
     */
    public Object setStateAsync(final Tunnel.State state,  Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getMain().getImmediate(), new TunnelStateSetter(state, this), continuation);
    }
}
