// Stand-in for Play Billing's PurchasesResponseListener (see BillingClient): the answer to a
// purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(k_2 result, List<Purchase> purchases);
}
