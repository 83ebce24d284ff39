/*
 * Collects subscription events from a flow: a succeeded event triggers navigation, and a
 * snackbar-message event shows its string resource as a snackbar.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import net.quadetec.quadetec.ui.screens.game.SubscriptionEvent

class ScoreOverviewSubscriptionCollector(
    private val navigateToSubscriptionSucceeded: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<SubscriptionEvent> {
    override suspend fun emit(value: SubscriptionEvent) {
        // Any other event type is ignored.
        if (value is SubscriptionEvent.SubscriptionSucceeded)
            navigateToSubscriptionSucceeded()
        else if(value is SubscriptionEvent.SnackbarMessage) {
            // showSnackbar suspends until the snackbar is dismissed, so later events wait.
            snackbarHostState.showSnackbar(context.getString(value.message))
        }
    }
}
