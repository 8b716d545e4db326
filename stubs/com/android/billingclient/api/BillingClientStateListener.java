// Stand-in for Play Billing's BillingClientStateListener (see BillingClient): hears that
// startConnection has finished.
package com.android.billingclient.api;

/**
 * Play Billing also declares onBillingServiceDisconnected here; this stub does not.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(k_2 result);
}
