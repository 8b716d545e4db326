/*
 * Keeps the process-wide tunnel objects: a main-thread coroutine scope whose failed children don't
 * cancel each other, and a TunnelManager built in onCreate over the lazily created backend. The
 * companion getters read the saved instance and throw if used before onCreate has set it.
 */
package com.fenreto.vpn.wireguard.handler

import com.fenreto.vpn.wireguard.handler.tunnel.TunnelManager
import com.wireguard.android.backend.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import standin.StandInBackend

class MApplication : HiltApplicationBase() {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The tunnel device: the WireGuard Go backend needs native code, so the stand-in keeps the tunnels' states here. */
    private val backend: Backend by lazy { StandInBackend() }
    private lateinit var tunnelManager: TunnelManager

    override fun onCreate() {
        // Saved before super.onCreate, so get() already works during it, while getTunnelManager
        // does not until the manager is built.
        instance = this
        super.onCreate()
        tunnelManager = TunnelManager(backend, this)
    }

    companion object {
        const val TAG = "VPNX/Application"
        private lateinit var instance: MApplication

        @JvmStatic
        fun get(): MApplication = instance

        @JvmStatic
        fun getTunnelManager(): TunnelManager = instance.tunnelManager

        @JvmStatic
        fun getCoroutineScope(): CoroutineScope = instance.coroutineScope
    }
}
