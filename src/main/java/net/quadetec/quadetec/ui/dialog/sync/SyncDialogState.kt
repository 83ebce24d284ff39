package net.quadetec.quadetec.ui.dialog.sync

/**
 * Sealed, so every `when` over it must handle each state.
 */
sealed interface SyncDialogState {
    data object Loading : SyncDialogState
    data object Succeeded : SyncDialogState
    data object Failed : SyncDialogState
}
