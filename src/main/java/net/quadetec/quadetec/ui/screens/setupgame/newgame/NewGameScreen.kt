/*
 * Shows the new-game setup screen, where the user lists teams, adds or edits them, swipes them
 * away and confirms with a ready button. The stateful NewGameScreen collects SetupGameViewModel
 * state and one-off events. It turns a change of active screen into navigation and each message
 * event into a snackbar. It then passes plain state and view-model callbacks to the stateless
 * overload. That overload stacks TeamsColumn, the add-team button and the ready button in a
 * scaffold, and TeamsColumn draws one TeamRow per team.
 */
package net.quadetec.quadetec.ui.screens.setupgame.newgame

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.ui.components.HaMSnackbarHost
import net.quadetec.quadetec.ui.components.HaMSwipeToDismiss
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.NavigateUpNavigationIcon
import net.quadetec.quadetec.ui.components.ReadyButton
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.components.SecondaryActionButton
import net.quadetec.quadetec.ui.navigation.Screen
import net.quadetec.quadetec.ui.screens.setupgame.SetupGameEvent
import net.quadetec.quadetec.ui.screens.setupgame.SetupGameState
import net.quadetec.quadetec.ui.screens.setupgame.SetupGameViewModel
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun NewGameScreen(
    viewModel: SetupGameViewModel,
    navigateToAddTeam: () -> Unit,
    navigateUp: () -> Unit,
    navigateToStartGame: (gameId: Long) -> Unit,
) {
    // collectAsState recomposes this function each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    // remember keeps one host across recompositions, so a snackbar being shown is not lost when
    // the state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on activeScreen, this effect reruns only when the active screen changes, not on every
    // other state update such as a team list change.
    LaunchedEffect(state.activeScreen) {
        when {
            state.activeScreen == Screen.SetupGame.AddTeam -> {
                navigateToAddTeam()
            }
            // Returning to NewGame with an edit index still set clears it in the view model; with
            // no index set, nothing happens.
            state.activeScreen == Screen.SetupGame.NewGame && state.editTeamIndex != null -> {
                viewModel.resetEditTeamIndex()
            }
        }
    }

    // Keyed on Unit, the collector starts once and lives as long as this composition. Events are
    // handled one at a time, so a later event waits while showSnackbar suspends until the current
    // snackbar is gone.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is SetupGameEvent.NavigateToStartGame -> {
                    navigateToStartGame(event.gameId)
                }
                is SetupGameEvent.SnackbarMessage -> {
                    // The event carries a string resource id. It is resolved through the context
                    // because stringResource cannot be called inside a coroutine.
                    snackbarHostState.showSnackbar(context.getString(event.message))
                }
            }
        }
    }

    NewGameScreen(
        state = state,
        snackbarHostState = snackbarHostState,
        onEditTeamClicked = viewModel::onEditTeamClicked,
        onDeleteTeam = viewModel::onDeleteTeam,
        onAddTeamClicked = viewModel::onAddTeamClicked,
        onReadyClicked = viewModel::finalizeTeams,
        navigateUp = navigateUp,
    )
}

/**
 * Stateless overload that takes state and callbacks directly, which lets the preview render it
 * without a view model.
 */
@Composable
fun NewGameScreen(
    state: SetupGameState,
    snackbarHostState: SnackbarHostState,
    onEditTeamClicked: (Team) -> Unit,
    onDeleteTeam: (Team) -> Unit,
    onAddTeamClicked: () -> Unit,
    onReadyClicked: () -> Unit,
    navigateUp: () -> Unit,
) {
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = { Text(text = stringResource(id = R.string.new_game_title)) },
                navigationIcon = {
                    NavigateUpNavigationIcon(navigateUp = navigateUp)
                },
            )
        },
        snackbarHost = { HaMSnackbarHost(snackbarHostState) },
    ) { paddingValues ->
        ScaffoldContentColumn(innerPadding = paddingValues) {
            TeamsColumn(
                teams = state.teams,
                onEditTeamClicked = onEditTeamClicked,
                onDeleteTeam = onDeleteTeam,
            )

            SecondaryActionButton(
                text = stringResource(id = R.string.new_game_add_team),
                modifier = Modifier.padding(top = MaterialTheme.spacing.medium),
                onClick = { onAddTeamClicked() },
            )

            // The weighted spacer takes all leftover height, pushing the ready button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            ReadyButton(onClick = onReadyClicked)
        }
    }
}

@Composable
fun TeamsColumn(
    teams: List<Team>,
    onEditTeamClicked: (Team) -> Unit,
    onDeleteTeam: (Team) -> Unit,
) {
    // Clipping rounds the corners of the whole list, so the first and last rows share one rounded
    // shape.
    Surface(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .fillMaxWidth(),
    ) {
        Column {
            teams.forEach { team ->
                HaMSwipeToDismiss(onDismiss = { onDeleteTeam(team) }) {
                    TeamRow(team = team, onEditTeamClicked = onEditTeamClicked)
                }
                // Draws a divider only between rows. With an empty list the loop body never runs,
                // so last() is never called on it.
                if (team != teams.last()) {
                    Divider(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.small))
                }
            }
        }
    }
}

@Composable
fun TeamRow(team: Team, onEditTeamClicked: (Team) -> Unit) {
    // Background comes before clickable so the ripple draws over the surface colour. Padding comes
    // after it, so the padded area is clickable too.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .clickable { onEditTeamClicked(team) }
            .padding(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted name fills the free width, pushing the player count and arrow to the right
        // edge.
        Text(text = team.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
        // The team's player count is formatted into the string resource.
        Text(text = stringResource(id = R.string.new_game_team_players, team.players.size))
        // The arrow is decorative, so it has no content description for accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .height(15.dp)
                .padding(start = MaterialTheme.spacing.small),
        )
    }
}

@Preview
@Composable
private fun PreviewNewGameScreen() {
    // Renders the screen with a default SetupGameState and no-op callbacks.
    QuadeTecTheme {
        NewGameScreen(
            state = SetupGameState(),
            snackbarHostState = remember { SnackbarHostState() },
            onEditTeamClicked = {},
            onDeleteTeam = {},
            onAddTeamClicked = {},
            onReadyClicked = {},
            navigateUp = {},
        )
    }
}
