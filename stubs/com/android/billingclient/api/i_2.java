// Stand-in for Play Billing's BillingFlowParams under its R8 name i_2 (see BillingClient):
// a = package-name flag, b = obfuscated account id, c = obfuscated profile id,
// d = subscription update params (h_2), e = product details params (g_2), f = SkuDetails list
// (always empty here), g = offer personalized.
package com.android.billingclient.api;

import java.util.List;

public class i_2 {
    public boolean a;
    public String b;
    public String c;
    public h_2 d;
    public List<g_2> e;
    public List<Object> f;
    public boolean g;
}
