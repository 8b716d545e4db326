/*
 * Checks the subscription screen: the prices shown, a purchase that ends cancelled, a purchase
 * before billing is ready, and a purchase recorded from outside that makes the user premium.
 * openPlan launches, waits for the vpnx_03 product to load, then opens the plan screen from the
 * home toolbar.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.binding.FragmentSubscriptionBinding;

import com.android.billingclient.api.BillingClient;
import com.fenreto.vpn.wireguard.handler.views.HomeFragment;
import com.fenreto.vpn.wireguard.handler.views.PlanFragment;
import com.fenreto.vpn.wireguard.handler.views.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import valterex.vpnx.R;

public class PlanJobsTest extends AppTestBase {
    private FragmentSubscriptionBinding openPlan() {
        launch();
        settle(() -> activity.getProductMap().containsKey("vpnx_03"));
        tap(R.id.imgRight);
        settle(() -> screen() instanceof PlanFragment);
        return ((PlanFragment) screen()).getBinding();
    }

    @Test
    public void planShowsThePricesAndABuyEndsUnpaid() {
        FragmentSubscriptionBinding plan = openPlan();
        assertEquals("$4.99 every Month", plan.btnPerMonth.getText().toString());
        assertEquals("Then $29.99 every Year Subscription", plan.tvSubtitle.getText().toString());
        tap(plan.btnPerMonth);
        tap(plan.btnStartFreeSub);
        // Completion is read from the log: settle waits until two lines under the BillingService
        // tag report no purchase with USER_CANCELED.
        settle(() -> ShadowLog.getLogsForTag("BillingService").stream()
                .filter(log -> log.msg.startsWith("No purchase: " + BillingClient.BillingResponseCode.USER_CANCELED)).count() == 2);
        // A cancelled buy leaves the saved plan empty and the user on the plan screen.
        assertEquals("", activity.prefsStore.getSubscriptionPlan());
        assertTrue(screen() instanceof PlanFragment);
    }

    @Test
    public void buyingBeforeBillingIsReadySaysSo() {
        FragmentSubscriptionBinding plan = openPlan();
        // billingReady is turned off after the plan is open, so the next buy hits the not-ready
        // branch at once and the toast appears without settling.
        activity.getViewModel().getBillingReady().setValue(false);
        tap(plan.btnPerMonth);
        assertEquals("PlayStore Billing Connecting...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordedPurchaseMakesTheUserPremium() {
        launch();
        // Billing must report ready before the purchase is recorded.
        settle(() -> Boolean.TRUE.equals(activity.getViewModel().getBillingReady().getValue()));
        BillingClient.recordPurchaseForTest("vpnx_03");
        settle(() -> !activity.prefsStore.getSubscriptionPlan().isEmpty());
        assertEquals("vpnx_03", activity.prefsStore.getSubscriptionPlan());
        // For a premium user, tvYear only shows the thanks and stays on the home screen.
        tap(R.id.tvYear);
        assertEquals("Thank you for being a premium member.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof HomeFragment);
        openServerList();
        // Row 2 is a premium server; once subscribed, its plan label is hidden.
        assertEquals(View.GONE, row(2).tvPlan.getVisibility());
        tap(row(2).getRoot());
        settle(() -> screen() instanceof HomeFragment);
        // A subscribed user can pick the premium third server; without a plan the same tap opens
        // the plan screen instead, as ServersJobsTest shows.
        assertEquals("203.0.113.30", activity.prefsStore.getSelectedServer().getServerIp());
        // Reset so the next check sees the Go Pro toast and not the earlier thanks.
        ShadowToast.reset();
        tap(R.id.btnServer);
        settle(() -> screen() instanceof SettingsFragment);
        tap(R.id.llGoPro);
        assertEquals("Thank you for being a premium member.", ShadowToast.getTextOfLatestToast());
    }
}
