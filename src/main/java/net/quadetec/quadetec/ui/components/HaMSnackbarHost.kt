/*
 * Shows every snackbar from the given hostState as a standard Material 3 Snackbar.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun HaMSnackbarHost(
    hostState: SnackbarHostState
) {
    // it is the SnackbarData that hostState is currently showing.
    SnackbarHost(hostState = hostState) {
        Snackbar(snackbarData = it)
    }
}
