/*
 * Holds the settings screen's display data, and each field defaults until loaded values replace
 * it.
 */
package net.quadetec.quadetec.ui.screens.settings

import net.quadetec.quadetec.ui.dialog.sync.SyncDialogState

/**
 * A null hasSubscription means unknown, and the content column then hides all upgrade controls.
 */
data class SettingsScreenState(
    val syncContentState: SyncDialogState? = null,
    val gameSettings: List<GameSetting> = listOf(
        GameSetting.PointsToWinSetting(""),
        GameSetting.LanguageSetting(""),
        GameSetting.TagSetting(""),
        GameSetting.AmountOfWordsSetting(""),
    ),
    val upgradePrice: Float = 1.89f,
    val upgradeInfoUrl: String = "https://www.app.example/info.html",
    val hasSubscription: Boolean? = null,
)
