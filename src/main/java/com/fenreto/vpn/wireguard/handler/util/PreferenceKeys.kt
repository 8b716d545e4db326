/*
 * Each key is stored under the same text as its property name, so changing that string changes
 * which stored value is read; the key's type fixes the value type that is read and written.
 */
package com.fenreto.vpn.wireguard.handler.util

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The preference keys PreferenceKnobMapper reads: five flags, a text and a set of names.
 */
object PreferenceKeys {
    val key1 = booleanPreferencesKey("key1")
    val key2 = booleanPreferencesKey("key2")
    val key3 = booleanPreferencesKey("key3")
    val key4 = booleanPreferencesKey("key4")
    val key5 = booleanPreferencesKey("key5")
    val key6 = stringPreferencesKey("key6")
    val key7 = stringSetPreferencesKey("key7")
}
