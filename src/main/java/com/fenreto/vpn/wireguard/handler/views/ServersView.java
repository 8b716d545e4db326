package com.fenreto.vpn.wireguard.handler.views;

/**
 * The presenter of a server row.
 */
public interface ServersView extends listener.ServerItemClickListener {}
