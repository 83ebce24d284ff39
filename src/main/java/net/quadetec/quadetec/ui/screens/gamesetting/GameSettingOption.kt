/*
 * Wraps a tag, a language or an integer as a setting option and turns each into display text.
 * Integers print as digits, and languages show their name in the device's default locale. Tags use
 * the translation keyed by the given language's id.
 */
package net.quadetec.quadetec.ui.screens.gamesetting

import java.util.Locale

import net.quadetec.quadetec.model.Language
import net.quadetec.quadetec.model.Tag

sealed interface GameSettingOption {
    data class TagOption(val value: Tag) : GameSettingOption
    data class LanguageOption(val value: Language) : GameSettingOption
    data class IntOption(val value: Int) : GameSettingOption

    fun getLabel(language: Language?): String {
        return when (this) {
            is IntOption -> this.value.toString()
            is LanguageOption -> Locale(this.value.name)
                .getDisplayLanguage(Locale.getDefault())
            // Falls back to the raw tag when no language is given or the translation is missing/blank
            is TagOption -> language?.let { this.value.translations[it.id] }
                ?.takeIf { it.isNotBlank() }
                ?: this.value.tag
        }
    }
}
