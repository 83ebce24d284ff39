/*
 * Loads one team by the id taken from the saved navigation state and exposes it to the UI as a
 * read-only state flow, which holds null until the lookup started in init completes.
 */
package net.quadetec.quadetec.ui.screens.game.team

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.repository.GameRepository
import net.quadetec.quadetec.ui.navigation.DestinationArgs.TEAM_ID_ARG

@HiltViewModel
class TeamViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val gameRepository: GameRepository,
) : ViewModel() {
  /**
   * Construction fails with IllegalStateException when the team id is absent from the saved state.
   */
  private val teamId = savedStateHandle.get<Long>(TEAM_ID_ARG)
    ?: throw IllegalStateException()

  private val _state = MutableStateFlow<Team?>(null)
  val state: StateFlow<Team?> = _state.asStateFlow()

  init {
    viewModelScope.launch {
      // Runs in viewModelScope, so the coroutine is tied to this view model's lifetime; the lookup
      // happens once per instance, not on each collection.
      _state.emit(gameRepository.getTeam(teamId))
    }
  }
}
