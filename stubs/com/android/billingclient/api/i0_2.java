// Stand-in for Play Billing's internal legacy buy-intent call under its R8 name i0_2 (see
// BillingClient): asks the stand-in store for a buy intent and returns its answer Bundle.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class i0_2 implements Callable<Bundle> {
    private final BillingClient client;
    private final String productId;
    private final String productType;

    public i0_2(BillingClient client, String productId, String productType, int apiVersion) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(productId, productType);
    }
}
