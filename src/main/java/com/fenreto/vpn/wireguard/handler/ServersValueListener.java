/*
 * Firebase Realtime Database listener that turns the server list snapshot into ServersModel
 * objects and posts the outcome to MainActivity's view model. onDataChange reads seven string
 * fields from each child, replaces missing values with empty strings and posts a Success with the
 * whole list. onCancelled posts a Failure with a fixed message. Both paths write to serversResult,
 * so observers of that LiveData get either the new list or the error.
 */
package com.fenreto.vpn.wireguard.handler;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.fenreto.vpn.wireguard.handler.model.ServersModel;
import com.fenreto.vpn.wireguard.handler.util.Failure;
import com.fenreto.vpn.wireguard.handler.util.ResultWrapper;
import com.fenreto.vpn.wireguard.handler.util.Success;

import java.util.ArrayList;
import java.util.List;

public final class ServersValueListener implements ValueEventListener{

    /**
     * Gives access to the view model and serves as the Toast context.
     */
    public final MainActivity activity;

    public ServersValueListener(MainActivity mainActivity){
        this.activity = mainActivity;
    }
    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        List<ServersModel> serversList = new ArrayList<>();
        // A non-empty current list means an earlier load finished, so the toast marks a refresh
        // rather than the first load.
        if(!activity.getViewModel().servers.isEmpty()){
            Toast.makeText(activity,"Servers Updated...",Toast.LENGTH_SHORT).show();
        }
        // Each child is one server; the keys below, including those with spaces, must match the
        // database exactly.
        for(DataSnapshot data : dataSnapshot.getChildren()){
            String cost = data.child("COST").getValue(String.class);
            String country = data.child("COUNTRY").getValue(String.class);
            String interfaceP = data.child("INTERFACE").getValue(String.class);
            String countryCode = data.child("COUNTRY CODE").getValue(String.class);
            String serverIp = data.child("SERVER IP").getValue(String.class);
            String state = data.child("STATE").getValue(String.class);
            String api = data.child("API").getValue(String.class);
            // Null fields become "", so a child lacking "STATE" still yields a server with state
            // "". The final false is the same for every server built here.
            ServersModel tServerModel =
                    new ServersModel(
                            cost == null ? "" : cost,
                            country == null ? "" : country,
                            interfaceP == null ? "" : interfaceP,
                            countryCode == null ? "" : countryCode,
                            serverIp == null ? "" : serverIp,
                            state == null ? "" : state,
                            api == null ? "" : api,
                            false);

            serversList.add(tServerModel);
        }

        // postValue allows the update from any thread; the posted list replaces the whole previous
        // result.
        activity.getViewModel().serversResult.postValue(new ResultWrapper(new Success(serversList)));

    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        // Error details from databaseError are dropped; observers see only this message.
        activity.getViewModel().serversResult.postValue(new ResultWrapper(new Failure("Oops! Something Wrong...")));
    }
}
