/*
 * Lays out one SettingsRow per entry of state.gameSettings inside the caller's column, and gives
 * every row the same click handler.
 */
package net.quadetec.quadetec.ui.screens.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.SettingsScreenCardContent(
    state: SettingsScreenState,
    onClick: (GameSetting) -> Unit
) {
    state.gameSettings.forEachIndexed { index, gameSetting ->
        SettingsRow(
            gameSetting = gameSetting,
            onClick = onClick,
            hasDivider = index != state.gameSettings.lastIndex
        )
    }
}
