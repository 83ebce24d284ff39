/*
 * Draws a filled home icon button that runs the given callback when tapped, and can only be called
 * inside a Row.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.NavigateHomeIconButton(onNavigateToHomeClicked: () -> Unit) {
    IconButton(onClick = { onNavigateToHomeClicked() }) {
        Icon(
            imageVector = Icons.Filled.Home,
            contentDescription = null
        )
    }
}
