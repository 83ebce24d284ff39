@file:JvmName("SyncDialogStateKt")

package net.quadetec.quadetec.ui.dialog.sync

/**
 * A compile-time Long constant, inlined wherever the duration is read.
 */
const val SYNC_RESULT_DIALOG_DURATION = 2000L
