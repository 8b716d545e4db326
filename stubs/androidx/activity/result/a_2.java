// Stand-in for Play Billing's cast to its old SkuDetails type under its R8 name a_2 (see
// BillingClient): the stand-in has no such items, so only null passes.
package androidx.activity.result;

public final class a_2 {
    private a_2() {
    }

    public static void v(Object skuDetails) {
        if (skuDetails != null) {
            throw new ClassCastException("SkuDetails purchases are not supported: " + skuDetails);
        }
    }
}
