/*
 * Checks the server list: how rows show the default four servers and mark the current one, how an
 * unbound row looks, and what tapping a free or a premium server does to the saved server and the
 * tunnels. Row indexes follow the default data order: 0 Germany, 1 Netherlands, 2 United States.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ItemServerBinding;

import com.fenreto.vpn.wireguard.handler.views.HomeFragment;
import com.fenreto.vpn.wireguard.handler.views.PlanFragment;
import com.fenreto.vpn.wireguard.handler.views.ServersFragment;
import com.wireguard.android.backend.Tunnel;

import org.junit.Test;

import valterex.vpnx.R;

public class ServersJobsTest extends AppTestBase {
    @Test
    public void serverBarOpensTheListWithTheCurrentServerMarked() {
        launchConnected();
        // openServerList has already waited for four rows, so row() finds bound holders.
        openServerList();
        assertTrue(screen() instanceof ServersFragment);
        assertEquals("Servers", text(R.id.tvHeading));
        ItemServerBinding first = row(0);
        assertEquals("Germany", first.tvCountryName.getText().toString());
        assertEquals("Frankfurt", first.tvState.getText().toString());
        // Free servers read Basic and premium ones Premium; a user without a plan sees the label.
        assertEquals("Basic", first.tvPlan.getText().toString());
        assertEquals(View.VISIBLE, first.tvPlan.getVisibility());
        // imgBackground is activated on the saved server's row, here the first one after
        // connecting.
        assertTrue(first.imgBackground.isActivated());
        ItemServerBinding third = row(2);
        assertEquals("United States", third.tvCountryName.getText().toString());
        assertEquals("Premium", third.tvPlan.getText().toString());
        assertFalse(third.imgBackground.isActivated());
    }

    @Test
    public void aRowBoundBeforeItHasAServerShowsNothing() {
        launch();
        // Inflates a row binding with no server set; executePendingBindings applies its
        // expressions at once.
        ItemServerBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_server, null, false);
        row.executePendingBindings();
        assertEquals("", row.tvCountryName.getText().toString());
        // With no server, the name binds to empty text while the plan label still reads Premium.
        assertEquals("Premium", row.tvPlan.getText().toString());
    }

    @Test
    public void choosingAFreeServerSavesItAndHomeReconnectsToIt() {
        launchConnected();
        openServerList();
        tap(row(1).getRoot());
        // The test waits for a second tunnel because switching servers creates a new tunnel
        // instead of reusing the first.
        settle(() -> screen() instanceof HomeFragment && text(R.id.tvConnectingStatus).equals("Connected Successfully")
                && MApplication.getTunnelManager().getTunnels().size() == 2);
        assertEquals("198.51.100.2", activity.prefsStore.getSelectedServer().getServerIp());
        assertEquals("Netherlands", text(R.id.tvServerName));
        assertEquals("Connected Successfully", text(R.id.tvConnectingStatus));
        // The old tunnel stays listed but is down; the new one, named from the new IP and wg1, is
        // up.
        assertEquals(Tunnel.State.DOWN, MApplication.getTunnelManager().getTunnels().get(0).state);
        assertEquals("198.51.100.2wg1", MApplication.getTunnelManager().getTunnels().get(1).name);
        assertEquals(Tunnel.State.UP, MApplication.getTunnelManager().getTunnels().get(1).state);
    }

    @Test
    public void choosingAPremiumServerWithoutSubscriptionOpensThePlan() {
        launchConnected();
        openServerList();
        tap(row(2).getRoot());
        settle(() -> screen() instanceof PlanFragment);
        assertTrue(screen() instanceof PlanFragment);
        // A premium tap without a plan leaves the saved server unchanged, so the first server
        // stays selected.
        assertEquals("192.0.2.10", activity.prefsStore.getSelectedServer().getServerIp());
    }
}
