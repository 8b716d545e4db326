/*
 * Exercises LaunchBillingFlow's early checks inside a Robolectric MainActivity. Null product
 * details return without throwing, and details with no subscription offer fail with a
 * NullPointerException whose message is pinned. A complete request reaches the billing client,
 * whose disconnected answer shows only in the BillingService log after the main looper is flushed.
 */
package com.fenreto.vpn.wireguard.handler.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.q;
import com.fenreto.vpn.wireguard.handler.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LaunchBillingFlowTest {
    /**
     * Splices offerJson into the offer array of product vpnx_01; an empty string gives an empty
     * array, so no offer token exists.
     */
    private q subscription(String offerJson) throws Exception {
        return new q(new JSONObject("{\"productId\": \"vpnx_01\", \"type\": \"subs\", \"subscriptionOfferDetails\": ["
                + offerJson + "]}"), "valterex.vpnx");
    }

    @Test
    public void aPurchaseNeedsDetailsAnOfferTokenAndAReadyClient() throws Exception {
        BillingClient.resetForTest();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BillingService notConnected = new BillingService(activity, Collections.emptyList(), Collections.emptyList());
        LaunchBillingFlow flow = new LaunchBillingFlow(null, null, notConnected, activity);
        flow.invoke((q) null);
        NullPointerException noToken = assertThrows(NullPointerException.class, () -> flow.invoke(subscription("")));
        assertEquals("offerToken is required for constructing ProductDetailsParams.", noToken.getMessage());
        flow.invoke(subscription("{\"offerToken\": \"monthly\"}"));
        Robolectric.flushForegroundThreadScheduler();
        assertTrue(ShadowLog.getLogsForTag("BillingService").stream()
                .anyMatch(log -> log.msg.startsWith("No purchase: " + BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)));
    }
}
