/*
 * Receives the ServersModel of a server item that was clicked.
 */
package listener;

import com.fenreto.vpn.wireguard.handler.model.ServersModel;

public interface ServerItemClickListener {
    void onItemClick(ServersModel server);
}
