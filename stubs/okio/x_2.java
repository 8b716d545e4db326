// Stand-in for Play Billing's internal failure-record helper under its R8 name x_2 (see
// BillingClient): q describes a failed billing call in one line, for the client's log.
package okio;

import com.android.billingclient.api.k_2;

public final class x_2 {
    private x_2() {
    }

    /**
     * A one-line record of a failed billing call: why, which call and the result.
     */
    public static String q(int reason, int apiType, k_2 result) {
        return "ApiFailure(reason=" + reason + ", api=" + apiType + ", code=" + result.a + ", message=" + result.b + ")";
    }
}
