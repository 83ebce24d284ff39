/*
 * Describes each row of the settings list as one subclass of a sealed class. Each subclass fixes
 * the navigation argument, icon drawable, icon background colour and label string for one game
 * option. Only the current value, already formatted as a string, varies per instance.
 */
package net.quadetec.quadetec.ui.screens.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingArg
import net.quadetec.quadetec.ui.theme.Blue50
import net.quadetec.quadetec.ui.theme.Pink50
import net.quadetec.quadetec.ui.theme.Purple30
import net.quadetec.quadetec.ui.theme.Yellow50

/**
 * Because the class is sealed, a when over GameSetting can cover its subclasses without an else
 * branch.
 */
sealed class GameSetting(
    val navArg: GameSettingArg,
    // settings entry icons.
    @DrawableRes val icon: Int,
    val iconBackground: Color,
    @StringRes val label: Int,
    open val value: String,
) {
    /**
     * Value overrides the base property as the data class's only constructor field. So equals,
     * hashCode and copy depend on value alone: two AmountOfWordsSetting("5") instances are equal.
     */
    data class AmountOfWordsSetting(override val value: String) : GameSetting(
        navArg = GameSettingArg.AMOUNT_OF_WORDS,
        icon = R.drawable.ic_setting_amount_of_words,
        iconBackground = Pink50,
        label = R.string.settings_amount_of_words,
        value = value,
    )

    data class LanguageSetting(override val value: String) : GameSetting(
        navArg = GameSettingArg.LANGUAGE,
        icon = R.drawable.ic_setting_language,
        iconBackground = Blue50,
        label = R.string.settings_language,
        value = value,
    )

    data class PointsToWinSetting(override val value: String) : GameSetting(
        navArg = GameSettingArg.POINTS_TO_WIN,
        icon = R.drawable.ic_setting_points_to_win,
        iconBackground = Yellow50,
        label = R.string.settings_points_to_win,
        value = value,
    )

    /**
     * TagSetting pairs the TAGS argument with the categories icon and label.
     */
    data class TagSetting(override val value: String) : GameSetting(
        navArg = GameSettingArg.TAGS,
        icon = R.drawable.ic_setting_categories,
        iconBackground = Purple30,
        label = R.string.settings_categories,
        value = value,
    )
}
