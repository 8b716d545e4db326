/*
 * Checks how start and connect report failure: no network, an empty or missing server list,
 * missing fields, a failing config request, a bad config text, and a result delivered twice. Every
 * test serves the single-server DATABASE and starts through launchAndSettle, which waits for the
 * first toast. Some tests post straight into the view model's config response, which drives the
 * handler without the network.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fenreto.vpn.wireguard.handler.util.ResultWrapper;
import com.fenreto.vpn.wireguard.handler.util.Success;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import standin.StandInServer;
import valterex.vpnx.R;

/**
 * Start and connect when things go wrong. The one server here has a config API that answers 404.
 */
public class HomeRulesTest extends AppTestBase {
    /**
     * One server under key s. It has no STATE and no COUNTRY CODE field, and its API points at a
     * path the StandInServer does not serve.
     */
    private static final String DATABASE = "{\"s\": {\"COST\": \"free\", \"COUNTRY\": \"Germany\", \"INTERFACE\": \"wg0\","
            + " \"SERVER IP\": \"192.0.2.10\", \"API\": \"http://localhost:8765/nowhere/createUser\"}}";

    @Override
    protected String database() {
        return DATABASE;
    }

    private void launchAndSettle() {
        // With consent already given, launch goes on to request the config. That is why
        // failedConfigRequest sees its error message right after launchAndSettle.
        ShadowVpnService.setPrepareResult(null); // the VPN permission was granted before
        launch();
        // Waits for any toast, since every test here expects start to end in one.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void offlineStartSaysNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network is turned off before launch, so start fails before any server read
        // and the list stays empty.
        shadowOf(cm).setDefaultNetworkActive(false);
        launchAndSettle();
        assertEquals("Network Error! Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getViewModel().servers.isEmpty());
    }

    @Test
    public void offlineConnectSaysNetworkError() {
        launchAndSettle();
        // Here the network drops only after a good start, so only the connect path sees it.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        // Clearing earlier toasts makes the settle below wait for a new one.
        ShadowToast.reset();
        tap(R.id.imgConnect);
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network Error! Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Not Connected", text(R.id.tvConnectingStatus));
    }

    @Test
    public void emptyServerListSaysNotFound() throws Exception {
        // Restarts on the same port with an empty JSON object, so the list read succeeds but holds
        // no servers.
        server.stop();
        server = StandInServer.start(StandInServer.DEFAULT_PORT, "{}");
        launchAndSettle();
        assertEquals("Servers List not Found..", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getLoadingDialog().isShowing());
    }

    @Test
    public void failedServerListReadSaysSomethingWrong() {
        // With the server stopped and not restarted, the list request fails outright, which is a
        // different case from an empty list.
        server.stop();
        launchAndSettle();
        assertEquals("Oops! Something Wrong...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverFieldsMissingInTheDatabaseBecomeEmpty() {
        launchAndSettle();
        // The database lacks STATE and COUNTRY CODE, so both come back as empty strings, not null.
        assertEquals("", activity.getViewModel().servers.get(0).getState());
        assertEquals("", activity.getViewModel().servers.get(0).getCountryCode());
    }

    @Test
    public void failedConfigRequestShowsItsMessageAndNotConnected() {
        launchAndSettle();
        // The failed request's message reaches the toast, and no tunnel is created because no
        // config arrived.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not found: /nowhere/createUser"));
        assertEquals("Not Connected", text(R.id.tvConnectingStatus));
        assertTrue(MApplication.getTunnelManager().getTunnels().isEmpty());
    }

    @Test
    public void badConfigTextSaysInvalidConfigAndNotConnected() {
        launchAndSettle();
        // Posts a config with no AllowedIPs straight into the LiveData, skipping the network.
        activity.getViewModel().getConfigResponse().setValue(new ResultWrapper<>(new Success<>("[Interface]\nAddress = nowhere")));
        // A tunnel is created before the config is rejected, so the test waits both for one to
        // exist and for inProgress to clear.
        settle(() -> !MApplication.getTunnelManager().getTunnels().isEmpty() && !activity.getInProgress());
        // showedToast searches every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("Invalid Config Response AllowedIPs Empty"));
        assertEquals("Not Connected", text(R.id.tvConnectingStatus));
    }

    @Test
    public void aResultIsHandledOnlyOnce() {
        launchAndSettle();
        ResultWrapper<String> result = new ResultWrapper<>(new Success<>(""));
        activity.getViewModel().getConfigResponse().setValue(result);
        // setValue delivers to active observers synchronously on the main thread, so the flag is
        // already set when it returns.
        assertTrue(result.hasBeenHandled);
        int toasts = ShadowToast.shownToastCount();
        // Delivering the same wrapper again must not raise another toast, because hasBeenHandled
        // is already true.
        activity.getViewModel().getConfigResponse().setValue(result);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Not Connected", text(R.id.tvConnectingStatus));
    }
}
