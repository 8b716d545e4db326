/*
 * Mutable record of empty-default strings plus isSelected, false by default, which data-class
 * equality also compares.
 */
package com.fenreto.vpn.wireguard.handler.model

data class ServersModel(
    var cost: String="",
    var country: String="",
    var mInterface: String="",
    var countryCode: String="",
    var serverIp: String="",
    var state: String="",
    var api: String="",
    var isSelected: Boolean = false
)
