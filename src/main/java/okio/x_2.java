package okio;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.k_2;
import com.fenreto.vpn.wireguard.handler.MApplication;

import kotlinx.coroutines.CoroutineScope;

/**
 * The app's small helpers, under the names the callers use.
 */
public final class x_2 {
    private x_2() {
    }

    public static void j(Fragment fragment, String message) {
        ToastKt.Toast(fragment, message);
    }

    public static void k(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The application's scope, for work that outlives a screen.
     */
    public static CoroutineScope d(Object owner) {
        return MApplication.getCoroutineScope();
    }

    /**
     * A one-line record of a failed billing call: why, which call and the result.
     */
    public static String q(int reason, int apiType, k_2 result) {
        return "ApiFailure(reason=" + reason + ", api=" + apiType + ", code=" + result.a + ", message=" + result.b + ")";
    }
}
