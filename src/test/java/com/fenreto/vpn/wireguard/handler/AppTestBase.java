/*
 * Base for the Robolectric tests of the app. Each test gets a fresh StandInServer, started before
 * it and stopped after it. Helpers start MainActivity, run the main looper until a condition
 * holds, tap views past the click guard, and read screens, list rows and started intents. launch
 * must run before any helper that reads activity. launchConnected chains launch, settle and
 * grantVpnPermission into the usual path to a connected first server.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ServersAdapter;
import app.ui.binding.ItemServerBinding;

import com.android.billingclient.api.BillingClient;
import com.fenreto.vpn.wireguard.handler.util.SafeClicking;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import valterex.vpnx.R;

/**
 * Starts the stand-in servers and the app as its host would, and taps as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Rebuilt for every test by startServer; a subclass may stop it and start another on the same
     * port.
     */
    protected StandInServer server;
    protected MainActivity activity;

    /** The database the stand-in server serves; null for its own data file. */
    protected String database() {
        // Subclasses return JSON text here, as HomeRulesTest does, to replace the server's data.
        return null;
    }

    @Before
    public void startServer() throws Exception {
        // Static values can carry over between tests in one JVM. The click time and the reconnect
        // flag are cleared, and BillingClient.resetForTest is called, before the server starts.
        SafeClicking.lastClickTime = 0;
        MainActivity.setReconnectPending(false);
        BillingClient.resetForTest();
        server = database() == null ? StandInServer.start(StandInServer.DEFAULT_PORT)
                : StandInServer.start(StandInServer.DEFAULT_PORT, database());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() {
        // setup takes the activity through create, start, resume and visible, so the first screen
        // is laid out when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Lets the main looper and the background work run until done holds (20 s at most). */
    protected void settle(BooleanSupplier done) {
        // 20_000_000_000 ns is 20 s. The loop stops as soon as done is true, so a condition that
        // already holds costs one check.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            // Each pass moves the main looper's clock 100 ms, running delayed posts due in that
            // span. It then sleeps 10 ms of real time so work on other threads can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle drains whatever the final pass posted. settle never fails by itself, even
        // after the deadline, so callers assert afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(int id) {
        tap(activity.findViewById(id));
    }

    protected void tap(View view) {
        // a tap comes well after the last one: SafeClickListener's one-second window is over
        SafeClicking.lastClickTime = SystemClock.elapsedRealtime() - 10_000;
        // performClick runs the listener at once; the idle after it runs anything the listener
        // posted to the main looper, such as navigation.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Fragment screen() {
        // The current screen is the NavHostFragment's primary navigation fragment, so this follows
        // navigation rather than the activity's own fragments.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected ItemServerBinding row(int position) {
        RecyclerView list = activity.findViewById(R.id.rvServers);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so
        // callers first settle on the list, as openServerList does.
        return (ItemServerBinding) ((ServersAdapter.Holder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    protected void openServerList() {
        tap(R.id.constServer);
        // Waits until the list exists and shows exactly four rows, the size of the default data.
        settle(() -> activity.findViewById(R.id.rvServers) != null
                && ((RecyclerView) activity.findViewById(R.id.rvServers)).getChildCount() == 4);
    }

    /** Says yes to the VPN permission the app asked for. */
    protected void grantVpnPermission() {
        // Skips queued runtime-permission requests, such as the notification one, to reach the VPN
        // consent request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
            request = shadowOf(activity).getNextStartedActivityForResult();
        }
        ShadowVpnService.setPrepareResult(null); // granted: from now on the app is the prepared VPN app
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    /** The next activity the app started with this action. */
    protected Intent started(String action) {
        // Drops started intents with other actions and returns null when none matches. Each call
        // consumes what it skips, so a later call sees only later starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && !action.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Starts the app and lets it connect to the first server, as a user granting the VPN permission sees it. */
    protected MainActivity launchConnected() {
        launch();
        // Waiting for pendingTunnel first means the consent request is already queued when
        // grantVpnPermission reads it.
        settle(() -> activity.pendingTunnel != null);
        grantVpnPermission();
        settle(() -> text(R.id.tvConnectingStatus).equals("Connected Successfully"));
        return activity;
    }
}
