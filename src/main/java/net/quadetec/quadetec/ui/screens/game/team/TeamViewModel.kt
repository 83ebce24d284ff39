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

@HiltViewModel
class TeamViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val gameRepository: GameRepository,
) : ViewModel() {
  /**
   * Construction fails with IllegalStateException when "team-id" is absent from the saved state.
   */
  private val teamId = savedStateHandle.get<Long>("team-id")
    ?: throw IllegalStateException()

  /**
   * Null until the launched load below emits, so observers must treat null as not yet loaded.
   */
  private val _state = MutableStateFlow<Team?>(null)
  val state: StateFlow<Team?> = _state.asStateFlow()

  init {
    viewModelScope.launch {
      _state.emit(gameRepository.getTeam(teamId))
    }
  }
}
