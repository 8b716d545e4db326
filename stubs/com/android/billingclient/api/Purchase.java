// Stand-in for Play Billing's Purchase (see BillingClient): one bought product.
package com.android.billingclient.api;

/**
 * Has no purchase token, state or signature, unlike Play Billing.
 */
public class Purchase {
    private final String productId;
    private final String productType;

    Purchase(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
