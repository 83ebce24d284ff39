package net.quadetec.quadetec.ui.screens.setupgame

import android.content.Context
import androidx.annotation.StringRes

sealed interface SetupGameEvent {
    /**
     * The text a snackbar shows for this event; only a snackbar message has one.
     */
    fun getMessage(context: Context): String = ""

    data class NavigateToStartGame(val gameId: Long) : SetupGameEvent
    /**
     * Carries a string resource id, not text, for the collector to resolve.
     */
    data class SnackbarMessage(@StringRes val message: Int) : SetupGameEvent {
        override fun getMessage(context: Context): String = context.getString(message)
    }
}
