/*
 * Runs one word-guessing game: it loads the game by the id from saved state, moves each round
 * through ready, active, times-up, score and finished, and saves the rounds back to the repository
 * whenever they change. Every round edit goes through applyToRound on the single state flow. The
 * screen reads that flow, and observeAndPersistGameState collects the same flow to save it. A
 * coroutine timer plays a tick sound and then ends the active round. Interstitial ads load only
 * once the remove-ads subscription is known to be absent, and billing results go out as one-shot
 * events.
 */
package net.quadetec.quadetec.ui.screens.game

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import net.quadetec.quadetec.R
import net.quadetec.quadetec.billing.FailedToConnectBillingClientException
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Settings
import net.quadetec.quadetec.model.Word
import net.quadetec.quadetec.repository.GameRepository
import net.quadetec.quadetec.repository.InAppPurchaseRepository
import net.quadetec.quadetec.repository.SettingsRepository
import net.quadetec.quadetec.repository.WordRepository
import net.quadetec.quadetec.ui.navigation.DestinationArgs.GAME_ID_ARG

import timber.log.Timber

@HiltViewModel
class GameViewModel @Inject constructor(
    @ApplicationContext application: Context,
    savedStateHandle: SavedStateHandle,
    private val gameRepository: GameRepository,
    private val settingsRepository: SettingsRepository,
    private val wordRepository: WordRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository
) : ViewModel() {

    /**
     * A missing navigation argument throws during construction, so the view model cannot exist
     * without a game id.
     */
    private val gameId: Long = savedStateHandle[GAME_ID_ARG] ?: throw IllegalStateException()
    /**
     * This is null until the subscription flow first emits, and loadInterstitialAd treats null
     * like a subscription, so no ad loads before the status is known.
     */
    private var hasRemoveAdsSubscription: Boolean? = null
    private val _state = MutableStateFlow(GameState())
    val state = _state.asStateFlow()
    /**
     * The buffered channel lets trySend succeed even when no collector is active, and
     * receiveAsFlow hands each event to only one collector, once.
     */
    private val _events = Channel<SubscriptionEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()
    /**
     * getGame assigns this inside its coroutine; onSubmitScoreButtonClicked and getNextRound read
     * it and throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var settings: Settings
    /**
     * MediaPlayer.create returns null when the sound cannot be prepared, so every use is null-safe
     * and the round then runs without the tick.
     */
    private var mediaPlayer: MediaPlayer? =
        MediaPlayer.create(application, R.raw.tickring)

    /**
     * The persisting collector first sees the default GameState with no game and skips it, so
     * nothing is written until getGame fills the state.
     */
    init {
        getGame()
        observeAndPersistGameState()
        observeHasRemoveAdsSubscription()
        observeNewPurchaseAcknowledged()
    }

    private fun getGame() = viewModelScope.launch {
        settings = settingsRepository.getSettings().first()
        val freshGame = gameRepository.getGame(gameId)
        // A stored game without rounds counts as new and gets round 0 from startNewGame; otherwise
        // the saved rounds are restored.
        if (freshGame.rounds.isEmpty()) {
            startNewGame(freshGame)
        } else {
            _state.update { gameState ->
                var newState = gameState.copy(game = freshGame)
                // A round that was interrupted while running continues at the score screen
                newState.currentRound?.apply {
                    if (this.state == GameRound.State.ACTIVE || this.state == GameRound.State.TIMES_UP) {
                        // Inside apply, round resolves to the current round's own number.
                        newState = newState.applyToRound(round) { it.copy(state = GameRound.State.SCORE) }
                    }
                }
                newState
            }
        }
    }

    fun onReadyButtonClicked(round: Int) {
        updateRoundState(round, GameRound.State.ACTIVE)
    }

    fun onTimesUpNextButtonClicked(round: Int) {
        updateRoundState(round, GameRound.State.SCORE)
    }

    /**
     * The timer waits 24,000 ms in silence, rewinds and plays the tick for 6,000 ms, then moves
     * the round to TIMES_UP, 30,000 ms after start.
     */
    fun onStartActiveRound(round: Int) {
        viewModelScope.launch {
            mediaPlayer?.seekTo(0)
            // The ticking sound covers the last seconds of the round
            delay(ROUND_DURATION_UNTIL_TICK.toLong())
            mediaPlayer?.start()
            delay(ROUND_DURATION_WITH_TICK.toLong())
            updateRoundState(round, GameRound.State.TIMES_UP)
        }
    }

    fun onGuessedWordChanged(round: Int, word: Word, guessed: Boolean) {
        _state.update { gameState ->
            gameState.applyToRound(round) { gameRound ->
                val newGuessedList = gameRound.guessed.toMutableList()
                // remove drops only the first equal word, so the guessed list mirrors the checkbox
                // state only while each word is added once.
                if (guessed) newGuessedList.add(word) else newGuessedList.remove(word)
                gameRound.copy(guessed = newGuessedList)
            }
        }
    }

    /**
     * This finishes the round, then ends the game only when every team has played the same number
     * of rounds and at least one team has reached pointsToWin. For example, rounds 3 and 3 with
     * scores 30 and 25 and pointsToWin 30 finish the game, but rounds 3 and 2 give the trailing
     * team another turn.
     */
    fun onSubmitScoreButtonClicked(round: Int) {
        _state.update { gameState ->
            val newState = gameState.applyToRound(round) {
                it.copy(state = GameRound.State.FINISHED)
            }
            val game = requireNotNull(newState.game)
            val scores = game.getScores()

            // Check if all teams have the same number of rounds and if one team reaches the points to win
            val allTeamsHaveSameRoundsAndFullScore =
                scores.all { it.rounds == scores[0].rounds }
                        && scores.any { it.score >= settings.pointsToWin }

            newState.copy(game = game.copy(finished = allTeamsHaveSameRoundsAndFullScore))
        }
    }

    fun onNextRoundButtonClicked(round: Int) {
        viewModelScope.launch {
            val game = requireNotNull(_state.value.game)
            // On a finished game the same button restarts play instead of advancing.
            if (game.finished) {
                startNewGame(game)
            } else {
                val currentRound = game.rounds.first { it.round == round }
                val nextRound = round + 1
                val nextPlayer = _state.value.getNextPlayer(currentRound)
                // A round is appended only after the current one is FINISHED and only if the next
                // number is missing, so repeated clicks do not create duplicate rounds.
                if (currentRound.state == GameRound.State.FINISHED
                    && game.rounds.none { it.round == nextRound }
                ) {
                    // Drawing words suspends, so the update below appends to the latest game in
                    // state rather than the earlier captured copy.
                    val newRound = getNextRound(game.gameId, nextRound, nextPlayer.player)
                    _state.update { gameState ->
                        gameState.copy(
                            game = gameState.game?.let { newGame ->
                                newGame.copy(rounds = newGame.rounds + newRound)
                            }
                        )
                    }
                }
            }
        }
    }

    // Returns the URL users can use to check the meaning of the provided word
    fun getSearchMeaningUrl(word: Word): Uri =
        Uri.parse("https://www.google.com/search?q=${Uri.encode(word.word)}")

    // Loads a new Interstitial ad
    fun loadInterstitialAd(activity: Activity) {
        // Comparing with false keeps ads off while the status is still null as well as when the
        // subscription exists.
        if (hasRemoveAdsSubscription == false) {
            val adRequest = AdRequest.Builder().build()
            Timber.d("Start loading ad")
            InterstitialAd.load(activity,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Timber.d("Ad was loaded")
                        // The loaded ad is kept in state for the screen to show; a failed load
                        // only logs and leaves state unchanged.
                        _state.update { gameState -> gameState.copy(interstitialAd = interstitialAd) }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Timber.d("Ad failed to load: $loadAdError")
                    }
                })
        }
    }

    fun onInterstitialAdDismissed() {
        // Clearing the ad prevents showing it twice, and the remove-ads offer appears only after a
        // dismissed ad, not after a failed show.
        _state.update { gameState -> gameState.copy(interstitialAd = null, showRemoveAdsDialog = true) }
    }

    fun onFailedToShowInterstitial() {
        _state.update { gameState -> gameState.copy(interstitialAd = null) }
    }

    fun onDismissRemoveAdsDialog() {
        _state.update { gameState -> gameState.copy(showRemoveAdsDialog = false) }
    }

    fun onAcceptRemoveAdsDialog(activity: Activity) = viewModelScope.launch {
        try {
            // The dialog closes before billing starts, so it stays closed even when the flow
            // throws.
            _state.update { gameState -> gameState.copy(showRemoveAdsDialog = false) }
            inAppPurchaseRepository.launchBillingFlow(activity)
        } catch (exc: Exception) {
            Timber.w(exc)
            // A billing connection failure gets its own message; any other exception uses the
            // generic upgrade-failed text.
            val message = if (exc is FailedToConnectBillingClientException) {
                R.string.settings_remove_ads_connect_failed
            } else {
                R.string.settings_remove_ads_upgrade_failed
            }
            _events.trySend(SubscriptionEvent.SnackbarMessage(message))
        }
    }

    private suspend fun startNewGame(game: Game) {
        // A replayed game first has its stored rounds reset; a brand-new game has none to clear.
        if (game.rounds.isNotEmpty()) {
            gameRepository.resetGame(game.gameId)
        }
        // The lowest order across all teams starts; minBy throws NoSuchElementException if the
        // teams have no players.
        val startingPlayer = game.teams.flatMap { it.players }.minBy { it.order }
        val newRound = getNextRound(game.gameId, 0, startingPlayer)
        // finished is reset so the restarted game is playable again.
        _state.update { it.copy(game = game.copy(rounds = listOf(newRound), finished = false)) }
    }

    private suspend fun getNextRound(gameId: Long, round: Int, player: Player): GameRound {
        // Word selection depends on the loaded settings, so this needs getGame to have assigned
        // them.
        val words = wordRepository.getRandomWords(settings)
        return GameRound(gameId, round, player, words)
    }

    private fun updateRoundState(round: Int, state: GameRound.State) {
        _state.update { gameState ->
            gameState.applyToRound(round) { it.copy(state = state) }
        }
    }

    private fun GameState.applyToRound(
        round: Int,
        function: (gameRound: GameRound) -> GameRound
    ): GameState {
        // A state without a game throws. A round number that is not present gives index -1 and
        // makes the assignment below throw IndexOutOfBoundsException.
        val game = this.game ?: throw NoSuchElementException("Round not found in GameState")
        val rounds = game.rounds.toMutableList()
        val roundIndex = rounds.indexOfFirst { it.round == round }
        rounds[roundIndex] = function(rounds[roundIndex])
        return this.copy(game = game.copy(rounds = rounds))
    }

    private fun observeHasRemoveAdsSubscription() = viewModelScope.launch {
        // The latest subscription status is cached so the synchronous ad check can read it.
        inAppPurchaseRepository.hasRemoveAdsSubscription.collect { hasSubscription ->
            hasRemoveAdsSubscription = hasSubscription
        }
    }

    private fun observeAndPersistGameState() {
        viewModelScope.launch {
            // Every state emission whose game has rounds is saved, including ad and dialog
            // changes. StateFlow conflates rapid updates, so intermediate states may not be
            // written.
            state.collect { gameState ->
                gameState.game?.apply {
                    if (rounds.any()) {
                        gameRepository.updateGameRounds(this)
                    }
                }
            }
        }
    }

    private fun observeNewPurchaseAcknowledged() =
        viewModelScope.launch {
            inAppPurchaseRepository.isNewPurchaseAcknowledged
                .collect { isAcknowledged ->
                    if (isAcknowledged) {
                        _events.trySend(SubscriptionEvent.SubscriptionSucceeded)
                    }
                }
        }

    override fun onCleared() {
        super.onCleared()
        // Nulling after release makes any later null-safe call on the player do nothing instead of
        // touching a released instance.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}

const val ROUND_DURATION_UNTIL_TICK = 24_000
/**
 * A quarter of 24,000 is 6,000 ms of ticking, which gives a 30-second round.
 */
const val ROUND_DURATION_WITH_TICK = ROUND_DURATION_UNTIL_TICK / 4
