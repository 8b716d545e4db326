// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams under its R8 name g_2
// (see BillingClient): built from an f_2; a = product details (q), b = offer token.
package com.android.billingclient.api;

public class g_2 {
    public final q a;
    public final String b;

    public g_2(f_2 builder) {
        a = builder.g;
        b = builder.h;
    }
}
