/*
 * Bridges three single-method framework callbacks to whatever object target holds. Content
 * committed by an input method is repackaged as a ContentInfoCompat and offered to a View. The
 * OkHttp event listener factory returns target as the listener for every call. An activity result
 * applies the tunnel change MainActivity left pending before it launched its VPN permission
 * request.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.fenreto.vpn.wireguard.handler.MainActivity;
import com.fenreto.vpn.wireguard.handler.tunnel.ObservableTunnel;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One small adapter for several single-method callbacks. target holds the object each callback
 * forwards to, and must match the callback's type or the cast throws ClassCastException.
 */
public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, ActivityResultCallback, EventListener.Factory {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        // The cast comes first, so a target that is not a View throws even when the content would
        // be refused.
        View view = (View) this.target;
        // Flag 1 asks for read permission on the content URI before it is handed on.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // If the read permission cannot be granted, the content is refused with false
                // instead of passing on a URI the view may not be able to open.
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // This block runs only on API 25 and later with the permission flag set; otherwise
            // bundle reaches setExtras unchanged and may be null.
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            // The extras are copied so the caller's bundle is never changed; a null bundle becomes
            // a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // Source 2 marks the content as coming from the input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so this reports success
        // only when nothing is left over.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final EventListener create(Call call) {
        // Every call gets the same listener object, so any state it keeps is shared across calls;
        // target must be an EventListener or the cast throws.
        return (EventListener) this.target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // target must be the MainActivity, and obj the launcher's ActivityResult; both casts are
        // unchecked.
        MainActivity mainActivity = (MainActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // Apply the tunnel state change that was waiting for this result.
        ObservableTunnel pendingTunnel = mainActivity.pendingTunnel;
        Boolean pendingTunnelState = mainActivity.pendingTunnelState;
        // Both pending values must be set for a change to be applied; the result's code and data
        // are never read.
        if (pendingTunnel != null && pendingTunnelState != null) {
            // If permission is still missing, setTunnelState stores both pending values again and
            // relaunches the request before returning here, and the clear below then removes that
            // fresh state.
            mainActivity.setTunnelState(pendingTunnel, pendingTunnelState);
        }
        // Only the state is cleared, even when nothing was applied, so a later result does nothing
        // until a new state is pending. pendingTunnel keeps its value.
        mainActivity.pendingTunnelState = null;
    }
}
