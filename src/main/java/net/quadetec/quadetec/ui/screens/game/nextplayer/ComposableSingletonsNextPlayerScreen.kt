package net.quadetec.quadetec.ui.screens.game.nextplayer

import androidx.compose.runtime.Composable

object ComposableSingletonsNextPlayerScreen {
    // Sample next-player screen shown in the preview.
    val nextPlayerScreenPreviewContent: @Composable () -> Unit = {
        // The empty lambda means any callback fired in the preview does nothing.
        NextPlayerScreen("Team 1", "Player 1", {})
    }
}
