// Stand-in for Play Billing's ProductDetails under its R8 name q (see BillingClient), built from a
// catalogue entry: b = the product's JSON (with the asking app's packageName), c = productId,
// d = productType, g = details token, h = serialized docid, i = subscription offers (null for a
// one-time product), a() = the one-time offer (null for a subscription).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no name, title or description, which Play Billing's ProductDetails offers, and a one-time
 * price here is a PricingPhase rather than getters on the offer itself.
 */
public class q {
    /** A one-time product's offer: d = offer token, and its price as a single pricing phase. */
    public static final class OneTimeOffer {
        public final String d;
        public final PricingPhase price;

        OneTimeOffer(JSONObject offer) {
            d = offer.optString("offerToken");
            price = new PricingPhase(offer);
        }
    }

    public final JSONObject b;
    public final String c;
    public final String d;
    public final String g;
    public final String h;
    public final List<p_2> i;
    private final OneTimeOffer oneTimeOffer;

    public q(JSONObject product, String packageName) {
        try {
            b = new JSONObject(product.toString()).put("packageName", packageName);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        c = b.optString("productId");
        d = b.optString("type");
        g = b.optString("skuDetailsToken");
        h = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            i = null;
        } else {
            i = new ArrayList<>();
            for (int index = 0; index < offers.length(); index++) i.add(new p_2(offers.optJSONObject(index)));
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new OneTimeOffer(oneTime);
    }

    public OneTimeOffer a() {
        return oneTimeOffer;
    }
}
