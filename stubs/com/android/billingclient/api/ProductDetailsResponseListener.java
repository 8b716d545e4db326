// Stand-in for Play Billing's ProductDetailsResponseListener (see BillingClient): the answer to a
// product details query (q = ProductDetails).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(k_2 result, List<q> productDetails);
}
