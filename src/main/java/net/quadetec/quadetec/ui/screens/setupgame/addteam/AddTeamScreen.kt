/*
 * Shows the editor for one team during game setup. The stateful AddTeamScreen collects the view
 * model's state and events and hands them to the stateless overload. That overload reads the team
 * at editTeamIndex and lays out a scaffold with a team name field, swipeable player rows, an
 * add-player button and ready buttons. Every edit goes back to the view model through callbacks,
 * and the screen keeps no other state of its own beyond the remembered snackbar host. The stateful
 * overload pops the screen when activeScreen changes, and system back ends editing while a team is
 * selected.
 */
package net.quadetec.quadetec.ui.screens.setupgame.addteam

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.ui.components.ReadyButton
import net.quadetec.quadetec.ui.components.SecondaryActionButton
import net.quadetec.quadetec.ui.components.HaMSnackbarHost
import net.quadetec.quadetec.ui.components.HaMSwipeToDismiss
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.navigation.Screen
import net.quadetec.quadetec.ui.screens.setupgame.SetupGameState
import net.quadetec.quadetec.ui.screens.setupgame.SetupGameViewModel
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun AddTeamScreen(viewModel: SetupGameViewModel, navigateUp: () -> Unit) {
  // Collected as Compose state, so each new state emission recomposes the screen.
  val state by viewModel.state.collectAsState()
  // Remembered so the same host, and any snackbar it is showing, survives recomposition.
  val snackbarHostState = remember { SnackbarHostState() }
  val context = LocalContext.current
  val activeScreen = state.activeScreen
  // Leave this screen as soon as another setup screen becomes active
  LaunchedEffect(activeScreen) {
    // The effect restarts whenever activeScreen changes, so this read sees the value that
    // triggered the restart.
    val newActiveScreen = state.activeScreen
    if (newActiveScreen != Screen.SetupGame.AddTeam) {
      navigateUp()
    }
  }

  // Keyed on Unit, so the collector starts once and lives as long as this composable. showSnackbar
  // suspends until the snackbar is dismissed, so events are shown one at a time in arrival order.
  LaunchedEffect(Unit) {
    viewModel.events.collect { event ->
      snackbarHostState.showSnackbar(event.getMessage(context))
    }
  }

  // Enabled only while a team is being edited. Otherwise system back falls through to the default
  // handling.
  BackHandler(enabled = state.editTeamIndex != null) { viewModel.onFinishTeamEdit() }

  AddTeamScreen(
    state = state,
    snackbarHostState = snackbarHostState,
    onTeamNameChanged = viewModel::onTeamNameChanged,
    onPlayerNameChanged = viewModel::onPlayerNameChanged,
    onAddPlayerClicked = viewModel::onAddPlayerClicked,
    onFinishedClicked = viewModel::onFinishTeamEdit,
    onDeletePlayer = viewModel::onDeletePlayer,
  )
}

@Composable
fun AddTeamScreen(
  state: SetupGameState,
  snackbarHostState: SnackbarHostState,
  onTeamNameChanged: (teamName: String) -> Unit,
  onPlayerNameChanged: (index: Int, playerName: String) -> Unit,
  onAddPlayerClicked: () -> Unit,
  onFinishedClicked: () -> Unit,
  onDeletePlayer: (Player) -> Unit,
) {
  // Renders nothing while no team is being edited.
  val teamIndex = state.editTeamIndex ?: return
  // Indexing throws if editTeamIndex is outside the team list, so the view model must keep it in
  // range.
  val team = state.teams[teamIndex]
  // The title's format argument is the team's position in the team list, counted from 1.
  val title = stringResource(R.string.add_team_title, state.teams.indexOf(team) + 1)
  // Passed down so the keyboard Done action can clear focus and close the keyboard.
  val focusManager = LocalFocusManager.current
  Scaffold(
    topBar = {
      InverseCenterAlignedTopAppBar(
        title = { AppBarTitle(title) },
        actions = { AppBarActions(onFinishedClicked) },
      )
    },
    snackbarHost = { HaMSnackbarHost(snackbarHostState) },
  ) { innerPadding ->
    ScaffoldContentColumn(innerPadding) {
      // The name field, player list and buttons are stacked inside the scaffold's content column,
      // which receives the inner padding.
      AddTeamContent(
        team,
        onTeamNameChanged,
        onPlayerNameChanged,
        onDeletePlayer,
        onAddPlayerClicked,
        onFinishedClicked,
        focusManager,
      )
    }
  }
}

/**
 * Draws one swipe-to-dismiss row per player, with dividers only between rows.
 */
@Composable
@Suppress("MagicNumber")
fun PlayersColumn(
  players: List<Player>,
  onPlayerNameChanged: (index: Int, playerName: String) -> Unit,
  onDeletePlayer: (Player) -> Unit,
) {
  val focusManager = LocalFocusManager.current
  Surface(
    modifier =
      Modifier.padding(top = MaterialTheme.spacing.medium)
        .clip(MaterialTheme.shapes.small)
        .fillMaxWidth()
  ) {
    Column {
      // The index identifies the player for renames, while swiping away passes the Player object
      // itself to onDeletePlayer.
      players.forEachIndexed { index, player ->
        HaMSwipeToDismiss(onDismiss = { onDeletePlayer(player) }) {
          PlayerRow(player, onPlayerNameChanged, index, focusManager)
        }
        // This runs only for a non-empty list, so last() cannot throw. The check compares by
        // equality, so any player equal to the last one also gets no divider.
        if (player != players.last()) {
          Divider(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.small))
        }
      }
    }
  }
}

/**
 * Light-mode preview, 400dp tall, without system bars.
 */
@Preview(
  name = "AddTeamPreview",
  heightDp = 400,
  uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO,
  showSystemUi = false,
  showBackground = true,
)
@Composable
private fun PreviewAddTeamScreen() {
  QuadeTecTheme { AddTeamScreenPreviewContent() }
}

@Composable
fun AppBarTitle(title: String) {
  Text(text = title)
}

@Composable
fun AppBarActions(onFinishedClicked: () -> Unit) {
  // The top-bar action calls the same finish callback as the ReadyButton at the bottom of the
  // content.
  TextButton(onClick = onFinishedClicked) { Text(text = stringResource(R.string.action_ready)) }
}

@Composable
fun AddTeamContent(
  team: Team,
  onTeamNameChanged: (teamName: String) -> Unit,
  onPlayerNameChanged: (index: Int, playerName: String) -> Unit,
  onDeletePlayer: (Player) -> Unit,
  onAddPlayerClicked: () -> Unit,
  onFinishedClicked: () -> Unit,
  focusManager: FocusManager,
) {
  // Hoisted field: it displays team.name from state and forwards each keystroke, so typed text
  // appears only once state reflects it.
  OutlinedTextField(
    value = team.name,
    onValueChange = onTeamNameChanged,
    modifier = Modifier.fillMaxWidth(),
    placeholder = { Text(stringResource(R.string.add_team_name_placeholder)) },
    singleLine = true,
    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
  )
  Text(
    text = stringResource(R.string.add_team_players),
    modifier = Modifier.padding(top = MaterialTheme.spacing.medium),
    style = MaterialTheme.typography.titleMedium,
  )
  PlayersColumn(team.players, onPlayerNameChanged, onDeletePlayer)
  SecondaryActionButton(
    text = stringResource(R.string.add_team_player),
    modifier = Modifier.padding(top = MaterialTheme.spacing.medium),
    onClick = onAddPlayerClicked,
  )
  // A second way to finish, matching the top-bar action.
  ReadyButton(onClick = onFinishedClicked, modifier = Modifier.padding(top = MaterialTheme.spacing.medium))
}

@Composable
fun PlayerRow(
  player: Player,
  onPlayerNameChanged: (index: Int, playerName: String) -> Unit,
  index: Int,
  focusManager: FocusManager,
) {
  // Wraps the change with this row's index so the view model knows which player to rename.
  TextField(
    value = player.name,
    onValueChange = { onPlayerNameChanged(index, it) },
    modifier = Modifier.fillMaxWidth(),
    placeholder = { Text(stringResource(R.string.add_team_player_placeholder)) },
    singleLine = true,
    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
  )
}

@Composable
private fun AddTeamScreenPreviewContent() {
  // No-op lambdas fill the callbacks in the stateless overload's parameter order. editTeamIndex 0
  // selects the first team for display.
  AddTeamScreen(SetupGameState(editTeamIndex = 0), remember { SnackbarHostState() }, {}, { _, _ -> }, {}, {}, {})
}
