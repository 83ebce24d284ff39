package net.quadetec.quadetec.ui.screens.home

import net.quadetec.quadetec.model.Message
import net.quadetec.quadetec.ui.dialog.sync.SyncDialogState

/**
 * UI state for the home screen
 *
 * @param hasActiveGame Whether there is an active game available
 * @param message Optional state for a message popup
 */
data class HomeScreenState(
  val hasActiveGame: Boolean = false,
  val syncContentState: SyncDialogState? = null,
  val message: Message? = null
)
