/*
 * Events from the subscription flow: a success signal or a snackbar string resource.
 */
package net.quadetec.quadetec.ui.screens.game

import androidx.annotation.StringRes

sealed interface SubscriptionEvent {
    data object SubscriptionSucceeded : SubscriptionEvent
    data class SnackbarMessage(@StringRes val message: Int) : SubscriptionEvent
}
