// Stand-in for Play Billing's internal table of BillingResult constants under its R8 name a0_2
// (see BillingClient), with the letters LaunchBillingFlow reads.
package com.android.billingclient.api;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED;

public final class a0_2 {
    public static final k_2 a = new k_2(BillingClient.BillingResponseCode.OK, "");
    public static final k_2 f = new k_2(FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final k_2 j = new k_2(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            "Billing service is not connected.");
    public static final k_2 k = new k_2(BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            "Timed out waiting for the billing service.");
    public static final k_2 l = new k_2(FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final k_2 m = new k_2(FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final k_2 n = new k_2(FEATURE_NOT_SUPPORTED, "Client does not support offer id tokens.");
    public static final k_2 o = new k_2(FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");

    private a0_2() {
    }
}
