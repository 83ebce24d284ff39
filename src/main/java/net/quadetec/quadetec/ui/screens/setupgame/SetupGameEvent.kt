package net.quadetec.quadetec.ui.screens.setupgame

import androidx.annotation.StringRes

sealed interface SetupGameEvent {
    data class NavigateToStartGame(val gameId: Long) : SetupGameEvent
    /**
     * Carries a string resource id, not text, for the collector to resolve.
     */
    data class SnackbarMessage(@StringRes val message: Int) : SetupGameEvent
}
