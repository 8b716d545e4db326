package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.fenreto.vpn.wireguard.handler.MainActivity;
import com.fenreto.vpn.wireguard.handler.tunnel.ObservableTunnel;

import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One small adapter for many single-method callbacks. g holds the object each callback forwards
 * to. f picks the branch only in then, handle and execute, and must match g's type or the cast
 * throws ClassCastException.
 */
public final class b_2 implements InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, Transformer, ActivityResultCallback, EventListener.Factory {
    public final int f;
    public final Object g;

    @Override
    public final Object then(Task task) {
        int kind = this.f;
        Object target = this.g;
        // Kind 8 forwards to the session coordinator; every other kind casts the target to a
        // CountDownLatch.
        switch (kind) {
            case 8:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) target, task);
            default:
                return Utils.c((CountDownLatch) target, task);
        }
    }

    public b_2(Object target, int kind) {
        this.f = kind;
        this.g = target;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.g, view, commandArguments);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        View view = (View) this.g;
        // Flag 1 asks for read permission on the content URI before it is handed on.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // If the read permission cannot be granted, the content is refused with false
                // instead of passing on a URI the view may not be able to open.
                inputContentInfo.a.d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.a.b();
            // The extras are copied so the caller's bundle is never changed; a null bundle becomes
            // a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentInfo.a.a(), new ClipData.Item(inputContentInfo.a.c()));
        InputContentInfoCompat.InputContentInfoCompatImpl inputContentInfoCompatImpl = inputContentInfo.a;
        // Source 2 marks the content as coming from the input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfoCompatImpl.e());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so this reports success
        // only when nothing is left over.
        return ViewCompat.performReceiveContent(view, builder.a()) == null;
    }

    @Override
    public final void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.g, canvas);
    }

    @Override
    public final void handle(Provider provider) {
        int kind = this.f;
        Object target = this.g;
        // Kinds 7 and 10 have their own targets; any other kind is taken as the auth token
        // provider.
        switch (kind) {
            case 7:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target, provider);
                return;
            default:
                AndroidAuthTokenProvider.a((AndroidAuthTokenProvider) target, provider);
                return;
            case 10:
                AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider) target, provider);
                return;
        }
    }

    @Override
    public final Object execute() {
        int kind = this.f;
        Object target = this.g;
        // Kinds 1 to 3 are the metrics store, event store and uploader; any other kind is the work
        // initializer.
        switch (kind) {
            case 1:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 2:
                return ((EventStore) target).cleanUp();
            case 3:
                return Uploader.i((Uploader) target);
            default:
                return WorkInitializer.a((WorkInitializer) target);
        }
    }

    @Override
    public final EventListener create(Call call) {
        return EventListener.a((EventListener) this.g, call);
    }

    @Override
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.g, (SessionEvent) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.g;
        ActivityResult activityResult = (ActivityResult) obj;
        // Apply the tunnel state change that was waiting for this result.
        ObservableTunnel pendingTunnel = mainActivity.pendingTunnel;
        Boolean pendingTunnelState = mainActivity.pendingTunnelState;
        // Both pending values must be set for a change to be applied; the result's code and data
        // are never read.
        if (pendingTunnel != null && pendingTunnelState != null) {
            mainActivity.setTunnelState(pendingTunnel, pendingTunnelState);
        }
        // Only the state is cleared, even when nothing was applied, so a later result does nothing
        // until a new state is pending. pendingTunnel keeps its value.
        mainActivity.pendingTunnelState = null;
    }
}
