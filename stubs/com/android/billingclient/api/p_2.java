// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails under its R8 name p_2
// (see BillingClient): a = offer token, and the offer's pricing phases.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class p_2 {
    public final String a;
    private final List<PricingPhase> pricingPhases = new ArrayList<>();

    p_2(JSONObject offer) {
        a = offer.optString("offerToken");
        JSONArray phases = offer.optJSONArray("pricingPhases");
        for (int index = 0; phases != null && index < phases.length(); index++) {
            pricingPhases.add(new PricingPhase(phases.optJSONObject(index)));
        }
    }

    /**
     * Returns the list itself; Play Billing returns a PricingPhases object holding it.
     */
    public List<PricingPhase> getPricingPhases() {
        return Collections.unmodifiableList(pricingPhases);
    }
}
