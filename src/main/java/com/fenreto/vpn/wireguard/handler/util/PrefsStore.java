/*
 * Stores the subscription plan and the selected server in a private SharedPreferences file under
 * device-protected storage, which Android makes readable before the user first unlocks the device.
 * The selected server is saved as Gson JSON and decoded again on every read.
 */
package com.fenreto.vpn.wireguard.handler.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import valterex.vpnx.R;

import com.google.gson.Gson;
import com.fenreto.vpn.wireguard.handler.MApplication;
import com.fenreto.vpn.wireguard.handler.model.ServersModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
    public static final String LOG_TAG = "PrefsProvider";
    public final SharedPreferences prefs;
    public static final String PREFS_NAME;

    static {
        // The file name is built from the app_name resource when the class first loads, so
        // MApplication.get() must already return the application by then.
        PREFS_NAME = "MyPref" + MApplication.get().getString(R.string.app_name);
    }

    public PrefsStore(Context context) {
        Log.d(LOG_TAG, ": called shared pref prot");
        // Reads through this context see only data written through device-protected storage, not
        // the app's default preferences.
        prefs = context.createDeviceProtectedStorageContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public final String getSubscriptionPlan() {
        String type = prefs.getString("SUBSCRIPTION_PLAN", "");
        // Guards against a null return so that callers always get a non-null string.
        if (type == null) {
         type = "";
        }
        return type;
    }

    public final ServersModel getSelectedServer() {
        Gson gson = new Gson();
        String json1 = prefs.getString("SelectedServer", null);
        ServersModel selectedServersModel;
        if (json1 != null) {
            // Malformed or incompatible JSON is treated the same as no saved server and yields
            // null.
            try {
                selectedServersModel = gson.fromJson(json1,ServersModel.class);
            } catch (Exception e) {
                selectedServersModel = null;
            }
        } else {
            selectedServersModel =  null;
        }
        return selectedServersModel;
    }

    public final void saveSelectedServer(ServersModel serversModel) {
        Intrinsics.checkNotNullParameter(serversModel, "serversModel");
        Gson gson = new Gson();
        String json = gson.toJson(serversModel);
        final SharedPreferences.Editor editor = prefs.edit().putString("SelectedServer", json);
        // apply writes to disk in the background, while a read made right afterwards already sees
        // the new value in memory.
        editor.apply();
    }

    public final void saveSubscriptionPlan(String subKey) {
        Intrinsics.checkNotNullParameter(subKey, "subKey");
        prefs.edit().putString("SUBSCRIPTION_PLAN", subKey).apply();
    }
}
