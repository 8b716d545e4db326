/*
 * Adds nothing to ServersView; every ServersPresenter is also a ServersView.
 */
package presenter;

import com.fenreto.vpn.wireguard.handler.views.ServersView;

public interface ServersPresenter extends ServersView {}
