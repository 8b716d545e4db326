/*
 * Owns the tunnel list and routes every state change: create checks the name and adds a down
 * tunnel, and setTunnelState hands a small Tunnel object to the backend on the IO dispatcher, then
 * records the backend's answer on the ObservableTunnel.
 */
package com.fenreto.vpn.wireguard.handler.tunnel

import android.content.Context
import com.fenreto.vpn.wireguard.handler.databinding.ObservableKeyedArrayList
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import valterex.vpnx.R

/**
 * Keeps the app's tunnels by name, each with its config, and changes their state through the
 * backend.
 */
class TunnelManager(private val backend: Backend, private val context: Context) {
    private val tunnels = ObservableKeyedArrayList<String, ObservableTunnel>()

    fun getTunnels(): ObservableKeyedArrayList<String, ObservableTunnel> = tunnels

    /**
     * Adds a tunnel, down; a name the backend can't take, or one already used, throws.
     */
    fun create(name: String, config: Config?): ObservableTunnel {
        // Checked first, so a name that is both invalid and a duplicate is reported as invalid.
        if (Tunnel.isNameInvalid(name)) {
            throw IllegalArgumentException(context.getString(R.string.tunnel_error_invalid_name))
        }
        if (tunnels.any { it.name == name }) {
            throw IllegalArgumentException(context.getString(R.string.tunnel_error_already_exists, name))
        }
        return ObservableTunnel(this, name, config, Tunnel.State.DOWN).also { tunnels.add(it) }
    }

    fun getTunnelConfig(tunnel: ObservableTunnel): Config =
        tunnel.config ?: throw IllegalStateException(context.getString(R.string.config_not_found_error))

    /**
     * Brings the tunnel up (it needs a config) or down, and returns the state it ends in.
     */
    suspend fun setTunnelState(tunnel: ObservableTunnel, state: Tunnel.State): Tunnel.State {
        // Going down accepts a null config; any other target requires one and throws before the
        // backend is called.
        val config = if (state == Tunnel.State.DOWN) tunnel.config else getTunnelConfig(tunnel)
        // A new object on every call, named like the tunnel; backend state callbacks to it are
        // dropped, so the tunnel learns its state only from the returned value.
        val device = object : Tunnel {
            override fun getName() = tunnel.name
            override fun onStateChange(newState: Tunnel.State) {}
        }
        val newState = withContext(Dispatchers.IO) { backend.setState(device, state, config) }
        tunnel.setState(newState)
        return newState
    }
}
