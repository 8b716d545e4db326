/*
 * Turns a flow of Preferences snapshots into a flow of single values. Each emitted value is cast
 * to Preferences, and the one key chosen by variant is read and passed to upstream. The variant is
 * fixed for each instance.
 */
package com.fenreto.vpn.wireguard.handler.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the preference selected by [variant] from each emitted [Preferences]
 * and passes it on to [upstream].
 */
class PreferenceKnobMapper(
    val upstream: FlowCollector<Any?>,
    val variant: Int
) : FlowCollector<Any?> {

    /**
     * Variants 0 to 4 substitute false for a missing key. Variant 5 forwards the raw lookup, which
     * may be null. Every other variant, including negatives, substitutes an empty string set.
     */
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> upstream.emit((value as Preferences)[PreferenceKeys.key1] ?: false)
            1 -> upstream.emit((value as Preferences)[PreferenceKeys.key2] ?: false)
            2 -> upstream.emit((value as Preferences)[PreferenceKeys.key3] ?: false)
            3 -> upstream.emit((value as Preferences)[PreferenceKeys.key4] ?: false)
            4 -> upstream.emit((value as Preferences)[PreferenceKeys.key5] ?: false)
            5 -> upstream.emit((value as Preferences)[PreferenceKeys.key6])
            else -> upstream.emit((value as Preferences)[PreferenceKeys.key7] ?: emptySet<String>())
        }
    }
}
