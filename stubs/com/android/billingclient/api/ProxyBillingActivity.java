// Stand-in for Play Billing's ProxyBillingActivity (see BillingClient), which would show the
// purchase screen for a BUY_INTENT. The stand-in store never hands out a BUY_INTENT, so this is
// never started; if it were, it would close at once without a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ignores its intent, where Play Billing's activity launches the purchase screen.
        setResult(RESULT_CANCELED);
        finish();
    }
}
