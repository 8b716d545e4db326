/*
 * Marker type that SingletonCImpl implements for application-level injection.
 */
package com.fenreto.vpn.wireguard.handler;

public interface ApplicationEntryPoint {

}
