package net.quadetec.quadetec.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey

/**
 * The quoted names are what DataStore persists, so renaming one abandons values saved under the
 * old name.
 */
object PreferencesKeys {
    val POINTS_TO_WIN_SETTING = intKey("points_to_win")
    val LANGUAGE_SETTING = stringKey("language")
    val AMOUNT_OF_WORDS = intKey("amount_of_words")
    val LAST_UPDATED = longKey("last_updated")
    val HAS_REMOVE_ADDS_SUBSCRIPTION = booleanKey("has_remove_adds_subscription")
}
