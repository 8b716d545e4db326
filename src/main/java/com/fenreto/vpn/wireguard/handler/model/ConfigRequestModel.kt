/*
 * Mutable pair of strings, empty by default; backticks allow the keyword `interface` as a field
 * name.
 */
package com.fenreto.vpn.wireguard.handler.model

data class ConfigRequestModel(
    var `interface`: String="",
    var key_hash: String=""
)
