/*
 * Gives ObservableTunnel a second name; both refer to the same class.
 */
package com.fenreto.vpn.wireguard.handler.tunnel

typealias VpnTunnel = ObservableTunnel
