/*
 * Turns each settings-screen event into a UI action. Navigation events call the matching lambda
 * supplied by the caller. Snackbar events look up their string resource through the context and
 * show it in the given host. As a FlowCollector, it receives the events one at a time through
 * emit, in the order the flow sends them.
 */
package net.quadetec.quadetec.ui.screens.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingArg

class SettingsScreenEventCollector(
    private val navigateToGameSetting: (arg: GameSettingArg) -> Unit,
    private val navigateToAbout: () -> Unit,
    private val navigateToInstructions: () -> Unit,
    private val navigateToNoSubscriptionsFound: () -> Unit,
    private val navigateToSubscriptionRestored: () -> Unit,
    private val navigateToSubscriptionSucceeded: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<SettingsScreenEvent> {
    override suspend fun emit(value: SettingsScreenEvent) {
        // Each event type has one branch. showSnackbar suspends until the snackbar is dismissed or
        // acted on, so any later events wait until then.
        when (value) {
            is SettingsScreenEvent.NavigateToGameSetting -> navigateToGameSetting(value.arg)
            SettingsScreenEvent.NavigateToAbout -> navigateToAbout()
            SettingsScreenEvent.NavigateToInstructions -> navigateToInstructions()
            SettingsScreenEvent.NoSubscriptionsFound -> navigateToNoSubscriptionsFound()
            SettingsScreenEvent.SubscriptionRestored -> navigateToSubscriptionRestored()
            SettingsScreenEvent.SubscriptionSucceeded -> navigateToSubscriptionSucceeded()
            is SettingsScreenEvent.SnackbarMessage -> snackbarHostState.showSnackbar(context.getString(value.message))
        }
    }
}
