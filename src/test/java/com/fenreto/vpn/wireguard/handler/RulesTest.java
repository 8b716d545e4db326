/*
 * Tests each helper directly, with no MainActivity and no StandInServer; the Robolectric
 * application serves as the Context. The helpers are SafeClicking's shared window, PrefsStore's
 * saved values, DataBinderMapperImpl's tag checks and TunnelManager's name checks.
 */
package com.fenreto.vpn.wireguard.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.fenreto.vpn.wireguard.handler.model.ServersModel;
import com.fenreto.vpn.wireguard.handler.tunnel.TunnelManager;
import com.fenreto.vpn.wireguard.handler.util.PrefsStore;
import com.fenreto.vpn.wireguard.handler.util.SafeClicking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import valterex.vpnx.DataBinderMapperImpl;
import valterex.vpnx.R;

/**
 * The rules the screens rest on: click window, preferences, binding tags, tunnel names.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void safeClicksShareOneSecondWindow() {
        // Moves the last click well into the past, so the first tap is allowed.
        SafeClicking.lastClickTime = SystemClock.elapsedRealtime() - 10_000;
        AtomicInteger clicks = new AtomicInteger();
        View first = new View(context);
        View second = new View(context);
        SafeClicking.setSafeOnClickListener(first, v -> clicks.incrementAndGet());
        SafeClicking.setSafeOnClickListener(second, v -> clicks.incrementAndGet());
        first.performClick();
        // second is another view but shares the static lastClickTime, so right after first it is
        // blocked.
        second.performClick();
        // At 999 ms after the counted click the window is still open and the click is dropped. One
        // more ms reaches 1000 ms and the next tap counts, so exactly one second is enough.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        first.performClick();
        assertEquals(1, clicks.get());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        second.performClick();
        assertEquals(2, clicks.get());
    }

    @Test
    public void prefsStoreKeepsTheServerAndPlanAndDropsBadJson() {
        PrefsStore prefs = new PrefsStore(context);
        // A fresh store gives null for the server and an empty string for the plan.
        assertNull(prefs.getSelectedServer());
        assertEquals("", prefs.getSubscriptionPlan());
        ServersModel server = new ServersModel("free", "Germany", "wg0", "DE", "192.0.2.10", "Frankfurt", "http://localhost/createUser", false);
        prefs.saveSelectedServer(server);
        prefs.saveSubscriptionPlan("vpnx_01");
        // A second PrefsStore over the same context reads what the first saved, so the values live
        // in shared preferences, not in the object.
        PrefsStore again = new PrefsStore(context);
        // The saved server comes back equal to the original, so every field must survive the round
        // trip.
        assertEquals(server, again.getSelectedServer());
        assertEquals("vpnx_01", again.getSubscriptionPlan());
        // Writes malformed JSON under the SelectedServer key directly; getSelectedServer then
        // gives null instead of throwing.
        prefs.prefs.edit().putString("SelectedServer", "{not json").commit();
        assertNull(prefs.getSelectedServer());
    }

    @Test
    public void bindingsNeedTheirLayoutTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        // activity_main gives null from this mapper, while fragment_home throws when the view has
        // no tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.fragment_home));
        // A tag naming another layout is refused with IllegalArgumentException.
        view.setTag("layout/fragment_plan_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.fragment_home));
        // getLayoutId maps a tag back to its layout id, and 0 means the tag has no binding.
        assertEquals(R.layout.item_server, mapper.getLayoutId("layout/item_server_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
    }

    @Test
    public void tunnelManagerRefusesBadOrTakenNames() {
        TunnelManager manager = MApplication.getTunnelManager();
        // The refused name is 17 characters long, and the name accepted below is 13.
        IllegalArgumentException invalid = assertThrows(IllegalArgumentException.class,
                () -> manager.create("203.0.113.200wg10", null));
        assertEquals("Invalid name", invalid.getMessage());
        // A create with a null config still takes the name, so a second create with it fails as
        // taken.
        manager.create("192.0.2.10wg0", null);
        IllegalArgumentException taken = assertThrows(IllegalArgumentException.class,
                () -> manager.create("192.0.2.10wg0", null));
        assertEquals("Tunnel 192.0.2.10wg0 already exists", taken.getMessage());
        // Asking for the config of a tunnel created without one throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> manager.getTunnelConfig(manager.getTunnels().get(0)));
        // Neither refused create added a tunnel, so only the one good name is listed.
        assertTrue(manager.getTunnels().size() == 1);
    }
}
