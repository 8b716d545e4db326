/*
 * Holds the MainActivity it is constructed with.
 */
package com.fenreto.vpn.wireguard.handler;

public final class ActivityModule {
    public final MainActivity activity;

    public ActivityModule(MainActivity activity){
        this.activity = activity;
    }

}
