/*
 * Handles a tap on a server in the list. Taps that come within 400 ms of the previous one are
 * dropped. Otherwise the user either goes to the plan screen or the tapped server is applied.
 * Access depends on this listener's own model having the cost "free", or on the stored
 * subscription plan being non-empty. With access, tapping the server already in use (same IP and
 * interface, and a state equal to the stored selection) just leaves the screen; any other tap
 * starts server selection on the fragment's lifecycle scope.
 */
package com.fenreto.vpn.wireguard.handler.views;

import android.os.SystemClock;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import valterex.vpnx.R;

import com.fenreto.vpn.wireguard.handler.model.ServersModel;
import com.fenreto.vpn.wireguard.handler.util.SafeClicking;

import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ServerItemClickListener implements presenter.ServersPresenter {

    /**
     * The model this listener was created with; its cost, not the tapped model's cost, decides
     * access.
     */
    public final ServersModel model;
    public final ServersFragment fragment;

    public ServerItemClickListener(ServersModel model, ServersFragment fragment) {
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ServersModel anyModel) {
        Intrinsics.checkNotNullParameter(anyModel, "any");

        // Ignore a click that follows the previous one within 400 ms
        Boolean isClicked;
        // Both branches refresh the shared timestamp, so a burst of taps keeps being ignored: with
        // taps at 0, 300 and 600 ms, the taps at 300 and 600 are dropped because each is only 300
        // ms after the last.
        if (SystemClock.elapsedRealtime() - SafeClicking.lastClickTime < 400) {
            SafeClicking.lastClickTime = SystemClock.elapsedRealtime();
            isClicked = null;
        } else {
            SafeClicking.lastClickTime = SystemClock.elapsedRealtime();
            isClicked = Boolean.TRUE;
        }

        if (isClicked != null) {

            // Locale.ROOT makes the lowercasing independent of the device language, so "FREE" and
            // "Free" both match "free".
            String costLowerCase = model.getCost().toLowerCase(Locale.ROOT);

            if (Intrinsics.areEqual(costLowerCase, "free") ||
                    (fragment.appPreferences.getSubscriptionPlan().length() > 0)) {

                ServersModel currentServer = fragment.currentServer;
                // Each nested check that fails falls through to the same launch on the
                // fragment's lifecycle scope; only when all three pass does the screen go back.
                if (currentServer != null && Intrinsics.areEqual(currentServer.getServerIp(), anyModel.getServerIp())) {

                    if (Intrinsics.areEqual(currentServer.getMInterface(), anyModel.getMInterface())) {

                        // The state is compared with the stored selected server, while IP and
                        // interface were compared with the fragment's current server.
                        ServersModel model3 = fragment.appPreferences.getSelectedServer();
                        if (Intrinsics.areEqual(model3.getState(), anyModel.getState())) {
                            ComponentActivity activity = fragment.requireActivity();
                            activity.onBackPressed();
                            return;
                        } else {
                            // A coroutine on the lifecycle scope is cancelled if the fragment's
                            // lifecycle is destroyed before selection finishes.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    ServerSelectionCoroutineKt.selectServer(fragment, anyModel));
                            return;
                        }
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                ServerSelectionCoroutineKt.selectServer(fragment, anyModel));
                        return;
                    }
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            ServerSelectionCoroutineKt.selectServer(fragment, anyModel));
                    return;
                }
            } else {
                // The cost is not free and the plan string is empty, so the user is sent to the
                // plan screen and the server is not applied.
                NavController controller = FragmentKt.findNavController(fragment);
                NavDirections directions = new ActionOnlyNavDirections(R.id.action_fragment_servers_to_fragment_plan);
                controller.navigate(directions);
            }
        }
    }
}
