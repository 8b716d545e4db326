/*
 * Checks IndexedFlow, which reads one preference, chosen by an int index, from each Preferences
 * value of a flow. An unset key gives its default: false for 0 and 4, null for 5, an empty set for
 * 6 and also for -1. Indexes 2, 5 and 9 read key3, key6 and key7, so index and key number differ,
 * and a value that is not Preferences throws ClassCastException.
 */
package com.fenreto.vpn.wireguard.handler.util

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IndexedFlowTest {
    private fun read(index: Int, value: Any) = runBlocking { IndexedFlow(flowOf(value), index).first() }

    @Test
    fun unsetKeysReadAsTheirDefaults() {
        assertEquals(false, read(0, emptyPreferences()))
        assertEquals(false, read(4, emptyPreferences()))
        assertNull(read(5, emptyPreferences()))
        assertEquals(emptySet<String>(), read(6, emptyPreferences()))
        assertEquals(emptySet<String>(), read(-1, emptyPreferences()))
    }

    @Test
    fun eachIndexReadsItsOwnKey() {
        val prefs = mutablePreferencesOf(PreferenceKeys.key3 to true, PreferenceKeys.key6 to "wg0", PreferenceKeys.key7 to setOf("a"))
        assertEquals(false, read(1, prefs))
        assertEquals(true, read(2, prefs))
        assertEquals("wg0", read(5, prefs))
        assertEquals(setOf("a"), read(9, prefs))
    }

    @Test(expected = ClassCastException::class)
    fun aValueThatIsNoPreferencesFails() {
        read(0, "not preferences")
    }
}
