/*
 * Runs the home screen of a WireGuard VPN client. It shows the selected server, reflects whether
 * the tunnel is up, and starts or stops tunnels through the hosting MainActivity. On first
 * creation, bind waits one second and then either fetches the server list (when none is loaded and
 * a network exists) or goes straight to checkPrefAndConnect. That method picks the saved server,
 * or else the first listed one, and calls startConnecting, which either enables a matching tunnel
 * or asks the view model for a config; the config observer then builds the tunnel in
 * makeTunelandConfig. Tunnels are matched by the name serverIp + mInterface, and the activity's
 * inProgress flag gates toggleTunnel.
 */
package com.fenreto.vpn.wireguard.handler.views

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import valterex.vpnx.R
import callbacks.HomeCallback
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.wireguard.config.Config
import com.fenreto.vpn.wireguard.handler.MApplication
import com.fenreto.vpn.wireguard.handler.MainActivity
import com.fenreto.vpn.wireguard.handler.NavClickListener
import com.fenreto.vpn.wireguard.handler.tunnel.VpnTunnel
import com.fenreto.vpn.wireguard.handler.util.Failure
import com.fenreto.vpn.wireguard.handler.util.Loading
import com.fenreto.vpn.wireguard.handler.util.SafeClicking
import com.fenreto.vpn.wireguard.handler.util.Success
import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel
import app.ui.binding.ActivityConnectBinding
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okio.Toast

class HomeFragment : HiltHomeFragmentBase(R.layout.fragment_home), HomeCallback {

    /**
     * Set in onCreate and cleared by the coroutine at the end of bind, so the startup path runs
     * once per fragment instance; later view binds take the reconnectPending branch instead.
     */
    private var startupDelay = false
    val viewModel: MainViewModel by activityViewModels()

    /**
     * The callback is empty, so whether the notification permission is granted or denied changes
     * nothing here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startupDelay = true
    }

    override fun inflateBinding(): ViewDataBinding = ActivityConnectBinding.inflate(layoutInflater)

    override fun bind(binding: ViewDataBinding) {
        val homeBinding = binding as ActivityConnectBinding
        // Registers this fragment on the activity and initializes Firebase. If the activity is not
        // yet attached, this is retried once after 500 ms.
        if (mActivity != null) {
            (mActivity as MainActivity).homeFragment = this
            FirebaseApp.initializeApp(mActivity!!)
        } else lifecycleScope.launchWhenCreated {
            // After 500 ms the coroutine returns if mActivity is still null. Otherwise it
            // registers this fragment.
            delay(500)
            if (mActivity == null) return@launchWhenCreated
            (mActivity as MainActivity).homeFragment = this@HomeFragment
            FirebaseApp.initializeApp(mActivity!!)
        }

        // The POST_NOTIFICATIONS runtime permission exists from API 33, so older devices skip the
        // request; the request is made only while the permission is not yet granted.
        if (Build.VERSION.SDK_INT >= 33) {
            val permission: String = "android.permission.POST_NOTIFICATIONS"
            if (ContextCompat.checkSelfPermission(mActivity!!, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(permission)
            }
        }

        updateUi()
        // Tapping connectButton opens a share chooser whose text carries a store link built from
        // the package name; connecting itself is bound to imgConnect in updateUi.
        SafeClicking.setSafeOnClickListener(homeBinding.connectButton) {
            val appPackageName: String = mActivity!!.packageName
            val appname: String = mActivity!!.getString(R.string.app_name)
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.setType("text/plain")
            val shareBody =
                "Download the Free and Fastest VPN on earth : https://play.google.com/store/apps/details?id=$appPackageName"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appname)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // If starting the chooser throws, the exception is only printed and nothing is shown
            // to the user.
            try {
                mActivity!!.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share $appname"
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /* Config Response Observer started*/
        viewModel.configResponse.observe(
            viewLifecycleOwner,
            Observer { resultWrapper ->
                val it = resultWrapper ?: return@Observer
                // each event is consumed only once
                val content = if (it.hasBeenHandled) null else {
                    it.hasBeenHandled = true
                    it.content
                }
                // Content is null for an event already handled, so a value replayed to a new
                // observer after view recreation falls into the null branch and does nothing.
                when (val response = content) {
                    is Success -> {
                        val confRes = response.data as String
                        // An empty config string is treated like a failure: no tunnel is created
                        // and the disconnected state is shown.
                        if (confRes.isNotEmpty()) {
                            makeTunelandConfig(confRes)
                        } else showDisconnected()
                    }

                    is Failure -> {
                        showDisconnected()
                        Toast(response.message)
                    }

                    is Loading -> {}
                    null -> {}
                }
            },
        )

        /* Servers List Response Observer started*/
        viewModel.serversResult.observe(
            viewLifecycleOwner,
            Observer { r ->
                val event = r ?: return@Observer
                // each event is consumed only once
                val content = if (event.hasBeenHandled) null else {
                    event.hasBeenHandled = true
                    event.content
                }
                // Loading shows the activity's loading dialog; both Success and Failure dismiss
                // it.
                when (val it = content) {
                    is Loading -> (mActivity as MainActivity).getLoadingDialog().show()
                    is Success -> {
                        (mActivity as MainActivity).getLoadingDialog().dismiss()
                        // A Success here must carry non-null data, otherwise the !! throws.
                        if (it.data!!.isNotEmpty()) {
                            // The list is copied, so later changes to it.data do not reach
                            // servers.
                            viewModel.servers = ArrayList(it.data)
                            // Returning skips the "not found" toast, so only an empty list reaches
                            // it.
                            checkPrefAndConnect()
                            return@Observer
                        }
                        Toast("Servers List not Found..")
                    }

                    is Failure -> {
                        Toast(it.message)
                        (mActivity as MainActivity).getLoadingDialog().dismiss()
                    }

                    null -> {}
                }
            },
        )

        // Exactly one branch runs: the one-time startup path, or a reconnect requested through
        // MainActivity.reconnectPending; otherwise the coroutine does nothing.
        lifecycleScope.launch {
            if (startupDelay) {
                startupDelay = false
                // The servers check runs one second after binding. A non-empty list skips the
                // fetch and connects with what is already loaded.
                delay(1000)
                if (viewModel.servers.isEmpty()) {
                    val context: Context = mActivity!!
                    var flag = false
                    try {
                        val cm =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork: Network? = cm.activeNetwork
                        if (activeNetwork != null) {
                            // connected to the internet
                            val capabilities = cm.getNetworkCapabilities(activeNetwork)
                            // A network counts only if it reports Wi-Fi, cellular or Ethernet
                            // transport. An exception from the connectivity service leaves flag
                            // false, which is reported as a network error.
                            if (capabilities != null &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                            ) {
                                flag = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (flag) {
                        (mActivity as MainActivity).fetchServers()
                    } else {
                        Toast("Network Error! Check your internet connection")
                    }
                } else {
                    checkPrefAndConnect()
                }
            } else if (MainActivity.reconnectPending) {
                // The pending flag is cleared before any suspension. A running tunnel is
                // disconnected and given one second before checkPrefAndConnect reconnects using
                // the currently saved server.
                showConnecting()
                MainActivity.reconnectPending = false
                if ((mActivity as MainActivity).isTunnelUp()) {
                    (mActivity as MainActivity).disconnectTunnel()
                    delay(1000)
                }
                checkPrefAndConnect()
            }
        }
    }

    /**
     * If the tunnel is already up, this only shows the connected state. Otherwise it fills the
     * server labels and flag for the saved server and starts connecting; with no saved server it
     * falls back to the first loaded server, and with neither it does nothing.
     */
    fun checkPrefAndConnect() {
        lifecycleScope.launch {
            if (!(mActivity as MainActivity).isTunnelUp()) {
                val svrModel = appPreferences.selectedServer
                var gotFromPref = false
                if (svrModel != null) {
                    (binding as ActivityConnectBinding).tvServerName.text = svrModel.country
                    (binding as ActivityConnectBinding).tvState.text = svrModel.state
                    (binding as ActivityConnectBinding).tvState.visibility = View.VISIBLE
                    // The flag image URL is built from the lowercased country code, e.g. code "DE"
                    // loads the 48x36 image "de.png".
                    val flag =
                        "https://flagcdn.com/48x36/${svrModel.countryCode.lowercase(Locale.ROOT)}.png"
                    Glide.with(mActivity!!).load(flag).into((binding as ActivityConnectBinding).imgLeft)
                    updateUi()
                    // startConnecting runs in its own coroutine, so this one finishes without
                    // waiting for the connection attempt.
                    lifecycleScope.launch { startConnecting() }
                    gotFromPref = true
                }

                if (!gotFromPref) {
                    if (viewModel.servers.isNotEmpty()) {
                        // The first server is saved as the selection so that updateUi and
                        // startConnecting read it through appPreferences.selectedServer.
                        appPreferences.saveSelectedServer(viewModel.servers[0])
                        updateUi()
                        lifecycleScope.launch { startConnecting() }
                    }
                }
            } else showConnected()
        }
    }

    /**
     * Sets the same visuals as showProcessing. Like every show* method here, it clears the
     * activity's inProgress flag.
     */
    fun showConnecting() {
        (mActivity as MainActivity).inProgress = false
        (binding as ActivityConnectBinding).run {
            ripplePulseLayout.startRippleAnimation()
            imgConnect.setImageResource(R.drawable.ic_connecting)
            tvConnectingStatus.text = "Processing..."
            tvConnectingStatus.setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.primaryLight
                )
            )
        }
    }

    fun showDisconnected() {
        (mActivity as MainActivity).inProgress = false
        (binding as ActivityConnectBinding).run {
            ripplePulseLayout.stopRippleAnimation()
            imgConnect.setImageResource(R.drawable.ic_disconnected_red)
            tvConnectingStatus.text = "Not Connected"
            tvConnectingStatus.setTextColor(ContextCompat.getColor(mActivity!!, R.color.red))
        }
    }

    fun showProcessing() {
        (mActivity as MainActivity).inProgress = false
        (binding as ActivityConnectBinding).run {
            ripplePulseLayout.startRippleAnimation()
            imgConnect.setImageResource(R.drawable.ic_connecting)
            tvConnectingStatus.text = "Processing..."
            tvConnectingStatus.setTextColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.primaryLight
                )
            )
        }
    }

    fun showConnected() {
        (mActivity as MainActivity).inProgress = false
        (binding as ActivityConnectBinding).run {
            ripplePulseLayout.stopRippleAnimation()
            imgConnect.setImageResource(R.drawable.ic_connected)
            tvConnectingStatus.text = "Connected Successfully"
            tvConnectingStatus.setTextColor(ContextCompat.getColor(mActivity!!, R.color.green))
        }
    }

    /**
     * Rebinds the connect tap to toggleTunnel, marks "home" as the current screen, and refreshes
     * the server labels when a server is saved. The status is then reapplied from the tunnel's
     * current state.
     */
    fun updateUi() {
        SafeClicking.setSafeOnClickListener((binding as ActivityConnectBinding).imgConnect) {
            lifecycleScope.launch { toggleTunnel() }
        }

        (mActivity as MainActivity).setCurrentScreen("home")
        (binding as ActivityConnectBinding).rootLayout.setOnClickListener(
            NavClickListener(
                this,
                2
            )
        )
        // With no saved server, the labels keep whatever they last showed.
        val servSel = appPreferences.selectedServer
        if (servSel != null) {
            (binding as ActivityConnectBinding).tvServerName.text = servSel.country
            (binding as ActivityConnectBinding).tvState.text = servSel.state
            (binding as ActivityConnectBinding).tvState.visibility = View.VISIBLE
            val flag = "https://flagcdn.com/48x36/${servSel.countryCode.lowercase(Locale.ROOT)}.png"
            Glide.with(mActivity!!).load(flag).into((binding as ActivityConnectBinding).imgLeft)
        }
        // Tunnel state is read inside a coroutine, so the status visuals change after updateUi has
        // already returned.
        lifecycleScope.launch {
            if ((mActivity as MainActivity).isTunnelUp()) showConnected()
            else showDisconnected()
        }
    }

    /**
     * Returns early while the activity reports inProgress or when no server is selected. If the
     * tunnel is down, this becomes a connect request; if it is up, the matching tunnel is looked
     * up and disabled.
     */
    private suspend fun toggleTunnel() {
        if ((mActivity as MainActivity).inProgress) return
        val server = appPreferences.selectedServer ?: return
        if (!(mActivity as MainActivity).isTunnelUp()) {
            checkPrefAndConnect()
            return
        }
        showProcessing()

        val tunnel = MApplication.getTunnelManager().getTunnels().firstOrNull {
            it.name.lowercase() == server.serverIp + server.mInterface
        }

        delay(1000)
        if (tunnel == null) {
            showDisconnected()
            return
        }
        // The state is checked again after the one-second wait, so a tunnel that went down in the
        // meantime is left alone.
        if ((mActivity as MainActivity).isTunnelUp()) {
            delay(2000)
            (mActivity as MainActivity).setTunnelState(tunnel, false)
        }
    }

    /**
     * Bails out with a toast when no usable network is found. Otherwise it shows connecting and
     * either enables an existing tunnel for the selected server or requests a new config, whose
     * result reaches makeTunelandConfig through the configResponse observer.
     */
    private suspend fun startConnecting() {
        val context: Context = mActivity!!
        var flag = false
        try {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = cm.activeNetwork
            if (activeNetwork != null) {
                // connected to the internet
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                if (capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                ) {
                    flag = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!flag) {
            Toast("Network Error! Check your internet connection")
            return
        }

        showConnecting()
        val server = appPreferences.selectedServer
        // With no selected server, the processing visuals stay on and no connection is attempted.
        if (server == null) {
            showProcessing()
            return
        }
        val tunnel = MApplication.getTunnelManager().getTunnels().firstOrNull {
            it.name.lowercase() == server.serverIp + server.mInterface
        }
        delay(1000)
        if (tunnel == null) {
            // Every occurrence of "createUser" is removed from the server's api string, e.g.
            // "api/createUser" becomes "api/".
            val confApi = server.api.replace("createUser", "")
            viewModel.fetchConfig(confApi, server.mInterface)
        } else {
            // If a matching tunnel exists and is already up, only the disconnected visuals are
            // shown and the tunnel state is not changed.
            if ((mActivity as MainActivity).isTunnelUp()) {
                showDisconnected()
            } else {
                showConnecting()
                delay(2000)
                (mActivity as MainActivity).setTunnelState(tunnel, true)
            }
        }
    }

    /**
     * Creates a tunnel named serverIp + mInterface from the config text. If creation throws, the
     * tunnel is looked up by that exact, case-sensitive name; when neither step yields one, the
     * disconnected state is shown.
     */
    fun makeTunelandConfig(crf: String) {
        lifecycleScope.launch {
            var tunnel: VpnTunnel? = null
            val server = appPreferences.selectedServer ?: return@launch
            try {
                // parseConfig can return null, and that null is passed to create as is.
                tunnel = MApplication.getTunnelManager().create(server.serverIp + server.mInterface, parseConfig(crf))
            } catch (e: Exception) {
                e.message?.let { Log.d("exception", it) }
                // the tunnel may already exist, look it up by name
                val tunnels = MApplication.getTunnelManager().getTunnels()
                tunnel = tunnels.firstOrNull { it.name == server.serverIp + server.mInterface }
            }
            showConnecting()
            if (tunnel != null) (mActivity as MainActivity).setTunnelState(tunnel, true)
            else showDisconnected()
        }
    }

    /**
     * Returns the parsed config, or null when parsing throws. In that case the error is logged and
     * a toast with fixed wording is shown, whatever the actual cause was.
     */
    fun parseConfig(cnf: String): Config? {
        try {
            return Config.parse(
                ByteArrayInputStream(
                    cnf.toByteArray(StandardCharsets.UTF_8)
                )
            )
        } catch (e: java.lang.Exception) {
            e.message?.let { Log.e("Exception", "Invalid config passed to: " + it) }
            Toast("Invalid Config Response AllowedIPs Empty")
            e.printStackTrace()
        }
        return null
    }

}
