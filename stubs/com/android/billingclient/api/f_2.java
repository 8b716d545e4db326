// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder under its R8 name f_2
// (see BillingClient): g = product details (q), h = offer token. The constructor's argument is
// unused (LaunchBillingFlow passes null).
package com.android.billingclient.api;

public class f_2 {
    public q g;
    public String h;

    public f_2(Object unused) {
    }
}
