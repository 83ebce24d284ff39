/*
 * Shows the shared navigate-up icon and passes the given callback through to it.
 */
package net.quadetec.quadetec.ui.screens.settings

import androidx.compose.runtime.Composable

import net.quadetec.quadetec.ui.components.NavigateUpNavigationIcon

@Composable
fun SettingsScreenNavigationIcon(
    onNavigateUpClicked: () -> Unit,
) {
    NavigateUpNavigationIcon(navigateUp = onNavigateUpClicked)
}
