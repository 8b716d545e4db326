/*
 * Checks the settings screen: items that open the subscriptions, share and rate pages, Go Pro for
 * a free user, and the privacy and terms web pages. openSettings waits for billing to be ready,
 * then opens settings with the home toolbar's btnServer.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenreto.vpn.wireguard.handler.views.PlanFragment;
import com.fenreto.vpn.wireguard.handler.views.SettingsFragment;
import com.fenreto.vpn.wireguard.handler.views.WebviewFragment;

import org.junit.Test;

import valterex.vpnx.R;

public class SettingsJobsTest extends AppTestBase {
    private void openSettings() {
        launch();
        settle(() -> Boolean.TRUE.equals(activity.getViewModel().getBillingReady().getValue()));
        tap(R.id.btnServer);
        settle(() -> screen() instanceof SettingsFragment);
    }

    @Test
    public void settingsItemsOpenTheStoreShareAndRatePages() {
        openSettings();
        assertEquals("Settings", text(R.id.tvHeading));
        assertEquals("Version 1.0", text(R.id.tvVersion));
        // Each tap starts its intent at once; started() then finds it by action, skipping and
        // consuming any other starts.
        tap(R.id.llManageSubs);
        assertEquals("https://play.google.com/store/account/subscriptions?package=valterex.vpnx",
                started(Intent.ACTION_VIEW).getDataString());
        tap(R.id.llShare);
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=valterex.vpnx"));
        tap(R.id.llRateApp);
        assertEquals("market://details?id=valterex.vpnx", started(Intent.ACTION_VIEW).getDataString());
        tap(R.id.llRestorePurchase);
        // Restore purchase opens the subscriptions page for vpnx_03 and also finishes the
        // activity.
        assertEquals("http://play.google.com/store/account/subscriptions?package=valterex.vpnx&sku=vpnx_03",
                started(Intent.ACTION_VIEW).getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goProOpensThePlanForAFreeUser() {
        openSettings();
        // A free user has no plan, so Go Pro opens the plan screen instead of showing the thanks.
        tap(R.id.llGoPro);
        settle(() -> screen() instanceof PlanFragment);
        assertTrue(screen() instanceof PlanFragment);
    }

    @Test
    public void privacyAndTermsOpenTheWebPage() {
        openSettings();
        tap(R.id.llPrivacy);
        settle(() -> screen() instanceof WebviewFragment);
        assertEquals("Privacy Policy", text(R.id.tvHeading));
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://vpnapp.example/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Calls the fragment's WebViewClient callbacks directly: page start shows the loading
        // dialog and page finish hides it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://vpnapp.example/privacy.html", null);
        assertTrue(activity.getLoadingDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://vpnapp.example/privacy.html");
        assertFalse(activity.getLoadingDialog().isShowing());
        // From the web page, btnServer leads back to settings.
        tap(R.id.btnServer);
        settle(() -> screen() instanceof SettingsFragment);
        tap(R.id.llTerms);
        settle(() -> screen() instanceof WebviewFragment);
        assertEquals("Terms & Conditions", text(R.id.tvHeading));
        // The same WebviewFragment shows the terms; only the heading and the loaded page differ.
        assertEquals("https://vpnapp.example/terms.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
