/*
 * Shows which player of the current team plays next and lets them start the round. The stateful
 * overload reads the game view model's state and hands the team name, player name and a start
 * callback to the stateless overload, which only draws. The ready button does not navigate by
 * itself: it asks the view model to start the round, and navigation happens only once the current
 * round's state turns ACTIVE.
 */
package net.quadetec.quadetec.ui.screens.game.nextplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.NextButton
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun NextPlayerScreen(
    viewModel: GameViewModel,
    navigateToActiveRound: (roundId: Long) -> Unit,
) {
    // Collecting the state flow here recomposes the screen on every new state.
    val state = viewModel.state.collectAsState().value
    // Move on to the active round as soon as the current round becomes active
    LaunchedEffect(state.currentRound?.state) {
        // The effect reruns only when the round's state value changes, so navigation fires once
        // per switch to ACTIVE and not on other state updates.
        if (state.currentRound?.state == GameRound.State.ACTIVE && state.game != null) {
            navigateToActiveRound(state.game.gameId)
        }
    }

    // With no current team the title is an empty string; the start callback throws if it is tapped
    // while there is no current round.
    NextPlayerScreen(
        title = state.currentTeam?.name ?: "",
        nextPlayer = state.currentPlayer?.name,
        onStartClicked = { viewModel.onReadyButtonClicked(requireNotNull(state.currentRound).round) },
    )
}

@Composable
fun NextPlayerScreen(
    title: String,
    nextPlayer: String?,
    onStartClicked: () -> Unit,
) {
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = { Text(title) }
            )
        },
    ) { innerPadding ->
        if (nextPlayer != null) {
            // The body and button show only when a next player is known; until then just the top
            // bar is drawn.
            ScaffoldContentColumn(
                innerPadding = innerPadding,
            ) {
                // Weight 1 makes the box take all the height above the button, so the text sits
                // centred and the button stays at the bottom.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.next_player_body, nextPlayer),
                        style = MaterialTheme.typography.headlineLarge,
                        textAlign = TextAlign.Center
                    )
                }
                NextButton(
                    onClick = onStartClicked,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.large),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewNextPlayerScreen() {
    QuadeTecTheme {
        NextPlayerScreen(
            title = "Super Team",
            nextPlayer = "Bob",
            onStartClicked = { },
        )
    }
}
