/*
 * Backs the home screen by caching the active game and whether words exist from two repository
 * flows. It exposes screen state as a StateFlow and sends one-off navigation requests through a
 * buffered channel. Starting a new game navigates at once when words are known, and otherwise runs
 * a content sync first, navigating only if it succeeds.
 */
package net.quadetec.quadetec.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.repository.GameRepository
import net.quadetec.quadetec.repository.SettingsRepository
import net.quadetec.quadetec.repository.WordRepository
import net.quadetec.quadetec.ui.dialog.sync.SYNC_RESULT_DIALOG_DURATION
import net.quadetec.quadetec.ui.dialog.sync.SyncDialogState
import net.quadetec.quadetec.usecase.SyncContentUseCase

@HiltViewModel
class HomeViewModel @Inject constructor(
    gameRepository: GameRepository,
    wordRepository: WordRepository,
    private val settingsRepository: SettingsRepository,
    private val syncContentUseCase: SyncContentUseCase,
) : ViewModel() {
    /**
     * Stays null until the word flow first emits, so a click before then starts a sync, as if no
     * words existed.
     */
    private var hasWords: Boolean? = null

    private var activeGame: Game? = null

    private val _state = MutableStateFlow(HomeScreenState())
    val state = _state.asStateFlow()

    /**
     * Each event goes to a single collector, and events sent while nothing collects wait in the
     * buffer.
     */
    private val _events = Channel<HomeScreenEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            gameRepository.getActiveGame().collect {
                // Cached so onResumeGameClicked can read the game without suspending, while the
                // state only carries whether one exists.
                activeGame = it
                _state.update { it.copy(hasActiveGame = activeGame != null) }
            }
        }

        viewModelScope.launch {
            wordRepository.hasWords().collect {
                hasWords = it
            }
        }
    }

    fun getMessage(language: String) {
        viewModelScope.launch {
            // Each call launches another collection that updates the message whenever the setting
            // for that language emits.
            settingsRepository.getMessage(language).collect { message ->
                _state.update { it.copy(message = message) }
            }
        }
    }

    fun onNewGameClicked() {
        if (hasWords == true) {
            _events.trySend(HomeScreenEvent.NavigateToNewGame)
        } else {
            refreshWords()
        }
    }

    fun onResumeGameClicked() {
        val game = this.activeGame
        if (game != null) {
            // The round state comes from the last entry of rounds, so an active game must have at
            // least one round.
            _events.trySend(
                HomeScreenEvent.NavigateToResumeGame(
                    gameId = game.gameId,
                    roundState = game.rounds.last().state,
                )
            )
        }
    }

    fun onGameRulesClicked() = _events.trySend(HomeScreenEvent.NavigateToGameRules)

    fun onSettingsClicked() = _events.trySend(HomeScreenEvent.NavigateToSettings)

    fun onInstructionsClicked() = _events.trySend(HomeScreenEvent.NavigateToInstructions)

    private fun refreshWords() {
        viewModelScope.launch {
            // The dialog goes Loading, then Succeeded or Failed, then is hidden with null after
            // SYNC_RESULT_DIALOG_DURATION ms.
            _state.update { it.copy(syncContentState = SyncDialogState.Loading) }
            // Suspends until the sync finishes, and its result picks both the dialog outcome and
            // whether to navigate.
            val success = syncContentUseCase()

            _state.update {
                it.copy(
                    syncContentState = if (success) SyncDialogState.Succeeded else SyncDialogState.Failed
                )
            }

            delay(SYNC_RESULT_DIALOG_DURATION) // Keep the result dialog visible briefly

            _state.update { it.copy(syncContentState = null) }

            // Navigation waits until the dialog is hidden, and a failed sync leaves the user on
            // the home screen.
            if (success) {
                _events.trySend(HomeScreenEvent.NavigateToNewGame)
            }
        }
    }
}
