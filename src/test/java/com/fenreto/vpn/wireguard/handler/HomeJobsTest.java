/*
 * Checks the home screen's normal jobs against the default StandInServer data: first start,
 * connecting to the first server, disconnecting a connected tunnel, and sharing the app. Each test
 * begins from a fresh activity through launch or launchConnected.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenreto.vpn.wireguard.handler.tunnel.ObservableTunnel;
import com.fenreto.vpn.wireguard.handler.views.HomeFragment;
import com.wireguard.android.backend.Tunnel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import valterex.vpnx.R;

public class HomeJobsTest extends AppTestBase {
    @Test
    public void startShowsHomeAndReadsTheServerList() {
        launch();
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Not Connected", text(R.id.tvConnectingStatus));
        // The last permission request made during start carries the notification permission first.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Servers load in the background, so the test waits for a non-empty list before checking
        // the dialog and the data.
        settle(() -> !activity.getViewModel().servers.isEmpty());
        assertSame(activity.getLoadingDialog(), ShadowDialog.getLatestDialog());
        assertFalse(activity.getLoadingDialog().isShowing());
        assertEquals(4, activity.getViewModel().servers.size());
        // The default data holds four servers with Germany first, and the other tests rely on that
        // order.
        assertEquals("Germany", activity.getViewModel().servers.get(0).getCountry());
    }

    @Test
    public void connectSavesTheFirstServerAndBringsItsTunnelUp() {
        launchConnected();
        assertEquals("Germany", text(R.id.tvServerName));
        assertEquals("Frankfurt", text(R.id.tvState));
        assertEquals("192.0.2.10", activity.prefsStore.getSelectedServer().getServerIp());
        ObservableTunnel tunnel = MApplication.getTunnelManager().getTunnels().get(0);
        // The tunnel name is the server IP followed directly by the interface name, with no
        // separator.
        assertEquals("192.0.2.10wg0", tunnel.name);
        assertEquals(Tunnel.State.UP, tunnel.state);
        // The peer key in the tunnel config must match the server's public key, compared in
        // Base64.
        assertEquals(server.getPublicKey(), tunnel.config.getPeers().get(0).getPublicKey().toBase64());
    }

    @Test
    public void tappingTheConnectImageWhileUpDisconnects() {
        launchConnected();
        // imgConnect toggles, so a tap while the tunnel is up takes it down.
        tap(R.id.imgConnect);
        settle(() -> text(R.id.tvConnectingStatus).equals("Not Connected"));
        assertEquals("Not Connected", text(R.id.tvConnectingStatus));
        assertEquals(Tunnel.State.DOWN, MApplication.getTunnelManager().getTunnels().get(0).state);
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        launch();
        tap(R.id.appCompatButton);
        // The share goes through a chooser; the actual share intent is the chooser's EXTRA_INTENT.
        Intent chooser = started(Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download the Free and Fastest VPN on earth : https://play.google.com/store/apps/details?id=valterex.vpnx",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
