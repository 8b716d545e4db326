// Stand-in for Play Billing's ProductDetails.PricingPhase (see BillingClient): one phase of an
// offer's price, e.g. "Free" for P3D, then "$29.99" every P1Y, as read from the catalogue.
package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Lacks Play Billing's price micros, currency code and recurrence mode.
 */
public class PricingPhase {
    private final String formattedPrice;
    private final String billingPeriod;

    PricingPhase(JSONObject phase) {
        formattedPrice = phase.optString("formattedPrice");
        billingPeriod = phase.optString("billingPeriod");
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    /** ISO 8601 period, e.g. P3D, P1M, P1Y. */
    public String getBillingPeriod() {
        return billingPeriod;
    }
}
