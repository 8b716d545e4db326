// Stand-in for Play Billing's BillingResult under its R8 name k_2 (see BillingClient):
// a = response code (BillingClient.BillingResponseCode), b = debug message.
package com.android.billingclient.api;

public class k_2 {
    public int a;
    public String b = "";

    public k_2() {
    }

    k_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }
}
