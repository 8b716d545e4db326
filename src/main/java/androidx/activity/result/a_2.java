package androidx.activity.result;

/**
 * Stands where a cast to the old SkuDetails type was: billing has no such items here, so only null
 * passes.
 */
public final class a_2 {
    private a_2() {
    }

    public static void v(Object skuDetails) {
        if (skuDetails != null) {
            throw new ClassCastException("SkuDetails purchases are not supported: " + skuDetails);
        }
    }
}
