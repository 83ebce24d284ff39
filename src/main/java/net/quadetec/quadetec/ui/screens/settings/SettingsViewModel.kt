/*
 * Backs the settings screen with one state flow for rendering and a buffered channel for one-off
 * events. On construction, three collectors start in viewModelScope: stored settings become the
 * game-setting rows, the remove-ads subscription flag becomes hasSubscription, and each true
 * acknowledgement value sends a success event. Click handlers send navigation events, run a
 * content sync whose dialog state moves from Loading to Succeeded or Failed and then to null, or
 * call the billing repository and turn failures into snackbar events.
 */
package net.quadetec.quadetec.ui.screens.settings

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quadetec.quadetec.R
import net.quadetec.quadetec.billing.FailedToConnectBillingClientException
import net.quadetec.quadetec.repository.InAppPurchaseRepository
import net.quadetec.quadetec.repository.SettingsRepository
import net.quadetec.quadetec.ui.dialog.sync.SYNC_RESULT_DIALOG_DURATION
import net.quadetec.quadetec.ui.dialog.sync.SyncDialogState
import net.quadetec.quadetec.usecase.SyncContentUseCase
import timber.log.Timber

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val syncContentUseCase: SyncContentUseCase,
) : ViewModel() {

    /**
     * All writes go through update, which applies its lambda atomically, so the sync coroutine and
     * the collectors each change only their own field without overwriting the others.
     */
    private val _state = MutableStateFlow(SettingsScreenState())
    val state: StateFlow<SettingsScreenState> = _state.asStateFlow()

    /**
     * The buffered capacity lets trySend succeed while no collector is attached. With
     * receiveAsFlow, each event is delivered to a single collector, not replayed to every one.
     */
    private val _events = Channel<SettingsScreenEvent>(Channel.BUFFERED)
    val events: Flow<SettingsScreenEvent> = _events.receiveAsFlow()

    /**
     * These collectors run until the ViewModel is cleared, when viewModelScope is cancelled.
     */
    init {
        observeGameSettings()
        observeRemoveAdsPurchases()
        observeNewPurchaseAcknowledged()
    }

    fun onRefreshWordsClicked() {
        viewModelScope.launch {
            // Loading is set before the suspending sync call, so the dialog is visible for the
            // whole sync.
            _state.update { it.copy(syncContentState = SyncDialogState.Loading) }
            val result = syncContentUseCase()
            _state.update {
                it.copy(
                    syncContentState = if (result) SyncDialogState.Succeeded else SyncDialogState.Failed
                )
            }
            // The result dialog stays up for SYNC_RESULT_DIALOG_DURATION, then setting it to null closes it. A
            // second click during this time starts another launch, and whichever finishes first
            // clears the dialog.
            delay(SYNC_RESULT_DIALOG_DURATION)
            _state.update { it.copy(syncContentState = null) }
        }
    }

    /**
     * Each handler returns the ChannelResult from trySend rather than suspending.
     */
    fun onGameSettingClicked(setting: GameSetting) =
        _events.trySend(SettingsScreenEvent.NavigateToGameSetting(setting.navArg))

    fun onInstructionsClicked() =
        _events.trySend(SettingsScreenEvent.NavigateToInstructions)

    fun onAboutClicked() =
        _events.trySend(SettingsScreenEvent.NavigateToAbout)

    /**
     * The returned Job lets the caller wait for or cancel the billing launch. A billing-client
     * connection failure maps to the connect message, and any other exception maps to the upgrade
     * message.
     */
    fun onUpgradeClicked(activity: Activity): Job = viewModelScope.launch {
        try {
            inAppPurchaseRepository.launchBillingFlow(activity)
        } catch (e: Exception) {
            Timber.w(e)
            val message = when (e) {
                is FailedToConnectBillingClientException -> {
                    R.string.settings_remove_ads_connect_failed
                }
                else -> R.string.settings_remove_ads_upgrade_failed
            }
            _events.trySend(SettingsScreenEvent.SnackbarMessage(message))
        }
    }

    fun onRestorePaymentsClicked(): Job = viewModelScope.launch {
        try {
            // The first lambda receives the purchase list, and any non-empty list counts as
            // restored. The second lambda handles a billing error result.
            inAppPurchaseRepository.queryPurchases({ purchases ->
                if (purchases.isNotEmpty()) {
                    _events.trySend(SettingsScreenEvent.SubscriptionRestored)
                } else {
                    _events.trySend(SettingsScreenEvent.NoSubscriptionsFound)
                }
            }, {
                Timber.w("Error querying purchases: ${it.debugMessage}")
                _events.trySend(SettingsScreenEvent.SnackbarMessage(
                    R.string.settings_remove_ads_restore_failed
                ))
            })
        } catch (e: Exception) {
            Timber.w(e)
            // This uses the same exception-to-message mapping as onUpgradeClicked.
            val message = when (e) {
                is FailedToConnectBillingClientException -> {
                    R.string.settings_remove_ads_connect_failed
                }
                else -> R.string.settings_remove_ads_upgrade_failed
            }
            _events.trySend(SettingsScreenEvent.SnackbarMessage(message))
        }
    }

    private fun observeGameSettings(): Job = viewModelScope.launch {
        // Each settings emission rebuilds all four rows in a fixed order and re-reads the tag
        // total. For example, 3 selected tags out of 12 show as "3/12".
        settingsRepository.getSettings().collect {
            val totalTags = settingsRepository.getAllTags().size
            _state.update { state ->
                state.copy(gameSettings = listOf(
                    GameSetting.PointsToWinSetting(it.pointsToWin.toString()),
                    GameSetting.LanguageSetting(it.language.name),
                    GameSetting.TagSetting("${it.tags.size}/$totalTags"),
                    GameSetting.AmountOfWordsSetting(it.amountOfWords.toString())
                ))
            }
        }
    }

    private fun observeRemoveAdsPurchases(): Job = viewModelScope.launch {
        inAppPurchaseRepository.hasRemoveAdsSubscription.collect {
            _state.update { state ->
                state.copy(hasSubscription = it)
            }
        }
    }

    private fun observeNewPurchaseAcknowledged(): Job = viewModelScope.launch {
        inAppPurchaseRepository.isNewPurchaseAcknowledged.collect {
            // A false value emits nothing, so only a true value sends the success event.
            if (it) {
                _events.trySend(SettingsScreenEvent.SubscriptionSucceeded)
            }
        }
    }
}
