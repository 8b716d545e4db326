/*
 * Hosts the navigation screens and drives tunnel changes for them. setTunnelState asks VpnService
 * for permission when bringing a tunnel up; if it is missing, the tunnel and target state wait in
 * pendingTunnel and pendingTunnelState while the system dialog runs, and CallbackAdapter then
 * calls setTunnelState again with them. The change itself runs in lifecycleScope, with inProgress
 * blocking the header navigation until home is told the resulting state. The activity also owns
 * the billing manager, the price map the billing service fills and the server list fetch into
 * MainViewModel.
 */
package com.fenreto.vpn.wireguard.handler

import android.app.Dialog
import android.net.VpnService
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.inputmethod.CallbackAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.PricingPhase
import com.fenreto.vpn.wireguard.handler.iap.BillingManager
import com.fenreto.vpn.wireguard.handler.tunnel.ObservableTunnel
import com.fenreto.vpn.wireguard.handler.util.Loading
import com.fenreto.vpn.wireguard.handler.util.PrefsStore
import com.fenreto.vpn.wireguard.handler.util.ResultWrapper
import com.fenreto.vpn.wireguard.handler.views.HomeFragment
import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel
import com.google.firebase.database.FirebaseDatabase
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.launch
import valterex.vpnx.R

class MainActivity : HiltActivityBase() {
    lateinit var prefsStore: PrefsStore
    val viewModel: MainViewModel by viewModels()
    var homeFragment: HomeFragment? = null
    var billingManager: BillingManager? = null
    /**
     * Product key to pricing phases, filled by BillingService.queryProductDetails; it starts
     * empty.
     */
    var productMap: MutableMap<String, List<PricingPhase>>? = HashMap()

    /** Set while a tunnel changes state; the screens can't be left meanwhile. */
    var inProgress = false
    val isNavigationBlocked: Boolean get() = inProgress

    /** The tunnel change waiting for the VPN permission. */
    @JvmField
    var pendingTunnel: ObservableTunnel? = null

    @JvmField
    var pendingTunnelState: Boolean? = null

    @Suppress("UNCHECKED_CAST")
    private val vpnPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackAdapter(this, 0) as ActivityResultCallback<ActivityResult>
    )
    private var dialog: Dialog? = null

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The left header button opens the settings from home and goes back from any other screen.
        findViewById<View>(R.id.btnServer).setOnClickListener {
            // Taps during a tunnel change are ignored, keeping the user on the current screen
            // until the change finishes.
            if (isNavigationBlocked) return@setOnClickListener
            if (navController.currentDestination?.id == R.id.homeFragment) {
                navController.navigate(R.id.fragment_settings)
            } else {
                onBackPressed()
            }
        }
        findViewById<View>(R.id.imgRight).setOnClickListener(NavClickListener(this, 0))
        findViewById<View>(R.id.tvYear).setOnClickListener(NavClickListener(this, 1))
        billingManager = BillingManager(this).also { it.connect() }
    }

    /**
     * Built on the first call and reused afterwards; it can't be dismissed by the back button or a
     * touch outside.
     */
    fun getLoadingDialog(): Dialog = dialog ?: Dialog(this).also {
        it.setContentView(ProgressBar(this))
        it.setCancelable(false)
        dialog = it
    }

    /** Puts the screen's title in the header; home has the settings button, the others a back button. */
    fun showPage(name: String) {
        // Any name not listed, for example "terms", gets the terms heading.
        findViewById<TextView>(R.id.tvHeading).text = when (name) {
            "home" -> getString(R.string.app_name)
            "servers" -> "Servers"
            "settings" -> "Settings"
            "privacy" -> "Privacy Policy"
            else -> "Terms & Conditions"
        }
        findViewById<ImageView>(R.id.btnServer)
            .setImageResource(if (name == "home") R.drawable.ic_settings else R.drawable.ic_back)
    }

    fun setCurrentScreen(name: String) = showPage(name)

    /** Reads the server list from the realtime database into the view model's serversResult. */
    fun fetchServers() {
        viewModel.serversResult.value = ResultWrapper(Loading())
        // addValueEventListener keeps listening after the first read, so every later change at the
        // database root reaches ServersValueListener again.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(ServersValueListener(this))
    }

    fun loadProducts(type: String) {
        // Does nothing until onCreate has created billingManager.
        billingManager?.loadProducts(type)
    }

    suspend fun isTunnelUp(): Boolean =
        MApplication.getTunnelManager().getTunnels().any { it.state == Tunnel.State.UP }

    suspend fun disconnectTunnel() {
        // Tunnels are taken down one after another, each change awaited before the next; the
        // filter runs once, before any change.
        MApplication.getTunnelManager().getTunnels().filter { it.state == Tunnel.State.UP }
            .forEach { changeState(it, Tunnel.State.DOWN) }
    }

    /**
     * Brings the tunnel up or down, asking for the VPN permission first, and shows the outcome on
     * home.
     */
    fun setTunnelState(tunnel: ObservableTunnel, state: Boolean) {
        // Only bringing a tunnel up needs the permission; taking it down goes straight to the
        // change.
        if (state) {
            // prepare returns null when permission is already held, otherwise the system intent
            // that requests it.
            val permission = VpnService.prepare(this)
            if (permission != null) {
                pendingTunnel = tunnel
                pendingTunnelState = true
                vpnPermission.launch(permission)
                return
            }
        }
        inProgress = true
        lifecycleScope.launch {
            // On failure newState falls back to the tunnel's current state, so home shows what the
            // tunnel actually is.
            val newState = try {
                changeState(tunnel, if (state) Tunnel.State.UP else Tunnel.State.DOWN)
            } catch (e: Exception) {
                Log.e(MApplication.TAG, "Tunnel ${tunnel.name} can't change state", e)
                tunnel.state
            }
            inProgress = false
            // Home is told only while its view exists; a missing home, or one whose view is gone,
            // gets nothing.
            val home = homeFragment?.takeIf { it.view != null }
            if (newState == Tunnel.State.UP) home?.showConnected() else home?.showDisconnected()
        }
    }

    private suspend fun changeState(tunnel: ObservableTunnel, state: Tunnel.State) =
        tunnel.setStateAsync(state) as Tunnel.State

    companion object {
        /** Set when a server is chosen on the server list: home reconnects to it. */
        @JvmStatic
        var reconnectPending = false
    }
}
