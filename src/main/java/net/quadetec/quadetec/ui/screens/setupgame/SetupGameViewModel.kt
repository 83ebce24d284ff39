/*
 * Keeps the team and player setup for a new game as one immutable state value in a StateFlow, and
 * replaces it with a copy on every change. One-off results, such as snackbar messages and
 * navigation, go through a buffered channel that is exposed as a flow. onEditTeamClicked sets
 * editTeamIndex, and the team and player edit handlers read it; they throw through requireNotNull
 * if no team is being edited. finalizeTeams passes the current teams to the repository and then
 * emits a navigation event carrying the created game.
 */
package net.quadetec.quadetec.ui.screens.setupgame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.repository.GameRepository
import net.quadetec.quadetec.ui.navigation.Screen
import kotlin.random.Random

@HiltViewModel
class SetupGameViewModel @Inject constructor(
    private val gameRepository: GameRepository
) : ViewModel() {

    private val _state: MutableStateFlow<SetupGameState> = MutableStateFlow(SetupGameState())
    val state: StateFlow<SetupGameState> = _state.asStateFlow()

    /**
     * A buffered channel lets the non-suspending handlers use trySend. receiveAsFlow hands each
     * event to a single collector.
     */
    private val _events: Channel<SetupGameEvent> = Channel(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * The index comes from equality, so the first team equal to the argument is the one selected.
     */
    fun onEditTeamClicked(team: Team) = _state.update {
        it.copy(
            activeScreen = Screen.SetupGame.AddTeam,
            editTeamIndex = it.teams.indexOf(team)
        )
    }

    fun onDeleteTeam(team: Team) {
        when {
            // At or below the minimum, for example with exactly 2 teams, a snackbar message is
            // sent and the list is left unchanged. Otherwise remove drops the first equal team.
            state.value.teams.size <= REQUIRED_TEAMS ->
                _events.trySend(SetupGameEvent.SnackbarMessage(R.string.new_game_required_teams))

            else -> _state.update { it.copy(teams = it.teams.toMutableList().apply { remove(team) }) }
        }
    }

    fun onFinishTeamEdit() {
        _state.update { it.copy(activeScreen = Screen.SetupGame.NewGame) }
    }

    fun resetEditTeamIndex() {
        viewModelScope.launch {
            // The index is cleared only after 300 ms. Edits made in that window still apply to the
            // previously selected team.
            delay(300)
            _state.update { it.copy(editTeamIndex = null) }
        }
    }

    fun onAddTeamClicked() = _state.update {
        it.copy(teams = it.teams.addDefaultTeams())
    }

    fun onAddPlayerClicked() {
        _state.update {
            val index = requireNotNull(it.editTeamIndex)
            // The number counts players across all teams. With teams of 2 and 3 players, the new
            // player is named "Player 6".
            val playerIndex = it.teams.sumOf { team -> team.players.size }
            val newPlayer = Player(
                name = "Player ${playerIndex + 1}",
                order = Random.nextInt(0, Int.MAX_VALUE)
            )
            it.copy(teams = it.updateTeam(index) {
                copy(players = players.toMutableList().apply { add(newPlayer) })
            })
        }
    }

    fun onDeletePlayer(player: Player) {
        // If no team contains the player, the call returns silently. The minimum check uses the
        // team that holds the player.
        val team = state.value.teams.firstOrNull { it.players.contains(player) } ?: return
        when {
            team.players.size <= REQUIRED_PLAYERS ->
                _events.trySend(SetupGameEvent.SnackbarMessage(R.string.add_team_required_players))

            else -> _state.update {
                val teamIndex = requireNotNull(it.editTeamIndex)
                it.copy(
                    teams = it.updateTeam(teamIndex) {
                        copy(players = players.toMutableList().apply { remove(player) })
                    }
                )
            }
        }
    }

    fun onTeamNameChanged(name: String) {
        _state.update {
            val teamIndex = requireNotNull(it.editTeamIndex)
            it.copy(teams = it.updateTeam(teamIndex) { copy(name = name) })
        }
    }

    fun onPlayerNameChanged(index: Int, name: String) {
        _state.update {
            val teamIndex = requireNotNull(it.editTeamIndex)
            it.copy(teams = it.updatePlayer(teamIndex, index) { copy(name = name) })
        }
    }

    fun finalizeTeams() {
        viewModelScope.launch {
            val game = gameRepository.createNewGame(state.value.teams)
            _events.send(SetupGameEvent.NavigateToStartGame(game))
        }
    }

    /**
     * Copies the list and replaces one element. An index out of range throws.
     */
    private fun SetupGameState.updateTeam(
        index: Int,
        change: Team.() -> Team
    ): List<Team> {
        return teams.toMutableList().apply {
            set(index, get(index).change())
        }
    }

    private fun SetupGameState.updatePlayer(
        indexTeam: Int,
        indexPlayer: Int,
        change: Player.() -> Player
    ): List<Team> {
        // Rebuilds the player list inside the copy of the team made by updateTeam.
        return updateTeam(indexTeam) {
            copy(players = players.toMutableList().apply {
                set(indexPlayer, get(indexPlayer).change())
            })
        }
    }
}

/**
 * Both limits are compared with <=, so deletions stop once a count reaches 2.
 */
private const val REQUIRED_PLAYERS = 2
private const val REQUIRED_TEAMS = 2
