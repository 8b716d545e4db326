/*
 * Empty marker type; HiltServersFragmentBase.inject casts the fragment component to it.
 */
package com.fenreto.vpn.wireguard.handler.views;

public interface ServersFragmentEntryPoint {}
