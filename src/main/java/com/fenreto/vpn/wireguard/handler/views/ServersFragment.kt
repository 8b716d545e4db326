/*
 * Shows the server list and keeps it in step with the server results held by the view model it
 * shares with the host activity. bind first registers an observer on serversResult that shows or
 * dismisses the host's loading dialog and diffs each non-empty successful list into the adapter.
 * It then builds the adapter, whose item binder marks the saved server as selected. Servers
 * already cached in the view model are shown at once. Otherwise a fetch is asked of the host, but
 * only when the active network looks usable. mAdapter must be assigned before any Success reaches
 * the observer, because that branch reads mAdapter.items.
 */
package com.fenreto.vpn.wireguard.handler.views

import adapters.ServerDiffCallback
import adapters.ServersAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import valterex.vpnx.R
import com.fenreto.vpn.wireguard.handler.MainActivity
import com.fenreto.vpn.wireguard.handler.model.ServersModel
import com.fenreto.vpn.wireguard.handler.util.Failure
import com.fenreto.vpn.wireguard.handler.util.Loading
import com.fenreto.vpn.wireguard.handler.util.Success
import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel
import app.ui.binding.ActivityServersBinding
import app.ui.binding.ItemServerBinding
import okio.Toast

class ServersFragment :
    HiltServersFragmentBase(R.layout.fragment_servers) {
    /**
     * Scoped to the activity, so the cached servers list outlives this fragment's view and is
     * reused by the check below.
     */
    private val viewModel: MainViewModel by activityViewModels()
    lateinit var mAdapter: ServersAdapter
    @JvmField var currentServer: ServersModel?=null

    override fun bind(binding: ViewDataBinding) = with(binding as ActivityServersBinding) {
        viewModel.serversResult.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // Each result is consumed only once
                val content = if (event.hasBeenHandled) {
                    null
                } else {
                    // The event is flagged before its content is used, so an event that is
                    // delivered again, for example to the observer of a recreated view, does
                    // nothing.
                    event.hasBeenHandled = true
                    event.content
                }
                content?.let { data ->
                    when (data) {
                        is Loading -> {
                            (hostActivity as MainActivity).getLoadingDialog().show()
                        }

                        is Success -> {
                            (hostActivity as MainActivity).getLoadingDialog().dismiss()
                            val serversList = data.data
                            // An empty successful list leaves both the adapter and the cached list
                            // unchanged, and only a toast is shown.
                            if (serversList.isNotEmpty()) {
                                // This copy is what a later bind reuses without fetching again.
                                viewModel.servers = ArrayList(serversList)
                                val streamDiffCallback =
                                    ServerDiffCallback(mAdapter.items, serversList)
                                // The diff must be computed against the old items before they are
                                // replaced. Items are swapped before updates are dispatched, so
                                // the adapter reports the new size when notified.
                                val diffResult = DiffUtil.calculateDiff(streamDiffCallback)
                                mAdapter.items = serversList
                                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(mAdapter))
                            } else {
                                Toast("Servers List not Found..")
                            }
                        }

                        is Failure -> {
                            data.message.let { Toast(it) }
                            (hostActivity as MainActivity).getLoadingDialog().dismiss()
                        }
                        else -> {}
                    }
                }
            }
        }
        // The saved selection is copied once at bind time. The selected flag below reads
        // preferences again on every item bind instead.
        currentServer= appPreferences.selectedServer
        var isServerServices = View.VISIBLE
        // Any non-empty plan hides the per-item service view. An empty plan leaves it VISIBLE.
        if (appPreferences.subscriptionPlan.isNotEmpty())
            isServerServices= View.GONE

        mAdapter = ServersAdapter(R.layout.item_server,
            { itemView: View, item: ServersModel, bindItem: ViewDataBinding, itemCount: Int, viewPool: RecyclerView.RecycledViewPool ->
                if (bindItem is ItemServerBinding) {
                    bindItem.server = item
                    // An item counts as selected only when state, country and serverIp all match.
                    // A server with the same IP but a different country stays unselected.
                    bindItem.selected =
                        appPreferences.selectedServer != null
                                && appPreferences.selectedServer!!.state == item.state
                                && appPreferences.selectedServer!!.country == item.country
                                && appPreferences.selectedServer!!.serverIp == item.serverIp


                    bindItem.index = itemCount
                    bindItem.visibility =  isServerServices
                    bindItem.presenter = ServerItemClickListener(item, this@ServersFragment)
                }
            })
        rvServers.adapter = mAdapter

        // With a cached list, the network check and the fetch are skipped entirely.
        if (viewModel.servers.isNotEmpty()) {
            val streamDiffCallback =
                ServerDiffCallback(mAdapter.items, viewModel.servers)
            val diffResult = DiffUtil.calculateDiff(streamDiffCallback)
            mAdapter.items = viewModel.servers
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(mAdapter))
        } else {
            val context = hostActivity!!
            // Online when the active network has Wi-Fi, cellular or Ethernet transport
            var isOnline = false
            try {
                val manager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null) {
                        // A network with none of these three transports counts as offline, so no
                        // fetch is made and the error toast is shown.
                        isOnline = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while querying connectivity is treated as offline.
                isOnline = false
            }
            if (isOnline)
                (hostActivity as MainActivity).fetchServers()
            else Toast("Network Error! Check your internet connection")
        }
        (hostActivity as MainActivity).setCurrentScreen("servers")
    }

    override fun inflateBinding(): ActivityServersBinding =
        ActivityServersBinding.inflate(layoutInflater, null, false)
}
