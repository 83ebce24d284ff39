package net.quadetec.quadetec.ui.screens.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class GameSettingsColumnContent(
    private val state: SettingsScreenState,
    private val onGameSettingClicked: (GameSetting) -> Unit
): @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Draws one row per setting in list order; every row but the last gets a divider, and an
        // empty list draws nothing.
        state.gameSettings.forEachIndexed { index, gameSetting ->
            SettingsRow(
                columnScope = scope,
                gameSetting = gameSetting,
                onRowClick = onGameSettingClicked,
                includeDivider = index != state.gameSettings.lastIndex
            )
        }
    }
}
