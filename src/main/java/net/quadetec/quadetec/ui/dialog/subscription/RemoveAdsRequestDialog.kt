/*
 * Asks a yes-or-no question about removing ads in a Material 3 AlertDialog, with Yes calling
 * onAccepted and No or an outside dismiss calling onDismiss.
 */
package net.quadetec.quadetec.ui.dialog.subscription

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quadetec.quadetec.R

@Composable
internal fun RemoveAdsRequestDialog(
    onAccepted: () -> Unit,
    onDismiss: () -> Unit
) {
    // Accepting calls only onAccepted, so the caller must stop composing this dialog there too, or
    // it stays on screen.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onAccepted,
                content = { Text(text = stringResource(R.string.action_yes)) }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = { Text(text = stringResource(R.string.action_no)) }
            )
        },
        text = {
            Text(text = stringResource(R.string.remove_ads_request_text))
        }
    )
}
