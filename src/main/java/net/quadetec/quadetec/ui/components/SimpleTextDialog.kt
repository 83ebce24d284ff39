/*
 * Shows a one-button alert dialog whose body text comes from a string resource and whose title is
 * optional; the OK button and any outside dismissal both call onDismiss, so the caller controls
 * hiding it.
 */
package net.quadetec.quadetec.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun SimpleTextDialog(
    @StringRes titleRes: Int? = null,
    @StringRes textRes: Int,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                content = { Text(text = "OK") },
            )
        },
        title = {
            if (titleRes != null) {
                Text(text = stringResource(titleRes))
            }
        },
        text = {
            Text(text = stringResource(textRes))
        },
    )
}
