/*
 * Declares typed DataStore preference keys, each fixing the value type read and written under its
 * name.
 */
package net.quadetec.quadetec.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * DataStore stores entries under these string names, so renaming one leaves already-saved values
 * unreachable through the key.
 */
object PreferencesKeys {
    val POINTS_TO_WIN_SETTING = intPreferencesKey("points_to_win")
    val LANGUAGE_SETTING = stringPreferencesKey("language")
    val AMOUNT_OF_WORDS = intPreferencesKey("amount_of_words")
    val LAST_UPDATED = longPreferencesKey("last_updated")
    val HAS_REMOVE_ADDS_SUBSCRIPTION = booleanPreferencesKey("has_remove_adds_subscription")
}
