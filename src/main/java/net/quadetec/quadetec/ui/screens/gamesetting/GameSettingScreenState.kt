/*
 * Describes a settings screen: string-resource descriptions and one or two option groups.
 */
package net.quadetec.quadetec.ui.screens.gamesetting

import androidx.annotation.StringRes
import net.quadetec.quadetec.model.Language

data class GameSettingScreenState(
    val language: Language? = null,
    @StringRes val description: Int,
    val options: Map<GameSettingOption, Boolean> = mapOf(),
    @StringRes val additionalDescription: Int? = null,
    val additionalOptions: Map<GameSettingOption, Boolean>? = null
)
