package com.fenreto.vpn.wireguard.handler.views

import com.fenreto.vpn.wireguard.handler.MainActivity
import com.fenreto.vpn.wireguard.handler.model.ServersModel
import kotlinx.coroutines.CoroutineScope

// Stores the chosen server and returns to the previous screen
internal fun selectServer(fragment: ServersFragment, server: ServersModel): suspend CoroutineScope.() -> Unit = {
    fragment.appPreferences.saveSelectedServer(server)
    MainActivity.reconnectPending = true
    fragment.hostActivity!!.onBackPressed()

}
