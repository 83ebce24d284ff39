/*
 * Lists the one-off events the settings screen can emit: a snackbar by string resource, navigation
 * targets and subscription outcomes.
 */
package net.quadetec.quadetec.ui.screens.settings

import androidx.annotation.StringRes
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingArg

sealed interface SettingsScreenEvent {
    data class SnackbarMessage(@StringRes val message: Int) : SettingsScreenEvent
    data class NavigateToGameSetting(val arg: GameSettingArg) : SettingsScreenEvent
    /**
     * Events without a payload are data objects, so each is a single instance that prints its own
     * name.
     */
    data object NoSubscriptionsFound : SettingsScreenEvent
    data object SubscriptionRestored : SettingsScreenEvent
    data object SubscriptionSucceeded : SettingsScreenEvent
    data object NavigateToInstructions : SettingsScreenEvent
    data object NavigateToAbout : SettingsScreenEvent
}
