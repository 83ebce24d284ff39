/*
 * Renders TeamScreen with a fixed sample team holding two players in order.
 */
package net.quadetec.quadetec.ui.screens.game.team

import androidx.compose.runtime.Composable
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team

/**
 * navigateUp is an empty lambda, so the back action in this content does nothing.
 */
internal val teamScreenPreviewContent: @Composable () -> Unit = {
    TeamScreen(
        team = Team(
            id = 1L,
            name = "Team 1",
            order = 1,
            players = listOf(
                Player(name = "Jaap", order = 1),
                Player(name = "Kees", order = 2),
            ),
        ),
        navigateUp = {},
    )
}
