// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams under its R8 name h_2
// (see BillingClient): a = old purchase token, b = original external transaction id,
// c = replace (proration) mode, d = subscription replacement mode; 0 means unset.
package com.android.billingclient.api;

public class h_2 {
    public String a;
    public String b;
    public int c;
    public int d;
}
