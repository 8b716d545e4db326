/*
 * Marker type that ActivityCImpl implements, so the activity component can be cast to it.
 */
package com.fenreto.vpn.wireguard.handler;

public interface ActivityEntryPoint {}
