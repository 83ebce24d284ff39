/*
 * Defines the three states the sync dialog renders, plus a result-duration constant.
 */
package net.quadetec.quadetec.ui.dialog.sync

sealed interface SyncDialogState {
    data object Loading : SyncDialogState
    data object Succeeded : SyncDialogState
    data object Failed : SyncDialogState
}

const val SYNC_RESULT_DIALOG_DURATION = 2000L
