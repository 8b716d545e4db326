// Stand-in for Play Billing's internal buy-intent call with extra params under its R8 name h0_2
// (see BillingClient): asks the stand-in store for a buy intent and returns its answer Bundle
// (RESPONSE_CODE, DEBUG_MESSAGE). The store needs only the product; the API version, params and
// extras are taken as LaunchBillingFlow sends them.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class h0_2 implements Callable<Bundle> {
    private final BillingClient client;
    private final String productId;
    private final String productType;

    public h0_2(BillingClient client, int apiVersion, String productId, String productType,
                i_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(productId, productType);
    }
}
