// Stand-in for Play Billing's internal helper zzb (BillingHelper): reads the answer Bundle of the
// billing service and logs warnings, under the names LaunchBillingFlow calls.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    private static final int ERROR = 6;

    private zzb() {
    }

    /** The answer's RESPONSE_CODE; ERROR when there is no answer or no code. */
    public static int zzb(Bundle answer, String tag) {
        if (answer == null || !answer.containsKey("RESPONSE_CODE")) {
            zzj(tag, "The billing service's answer has no RESPONSE_CODE.");
            return ERROR;
        }
        return answer.getInt("RESPONSE_CODE");
    }

    /** The answer's DEBUG_MESSAGE, or "". */
    public static String zzf(Bundle answer, String tag) {
        String message = answer == null ? null : answer.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzk(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
