package com.android.billingclient.api;

import com.fenreto.vpn.wireguard.handler.MApplication;
import com.fenreto.vpn.wireguard.handler.tunnel.TunnelManager;

/**
 * The application and its tunnel manager, under the names the callers use.
 */
public final class b0_2 {
    private b0_2() {
    }

    public static MApplication t() {
        return MApplication.get();
    }

    public static TunnelManager w() {
        return MApplication.getTunnelManager();
    }
}
