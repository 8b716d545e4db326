// Stand-in for Play Billing's PurchasesUpdatedListener (see BillingClient): hears billing-flow
// results and new purchases. purchases is null when a flow ends without one.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(k_2 result, List<Purchase> purchases);
}
