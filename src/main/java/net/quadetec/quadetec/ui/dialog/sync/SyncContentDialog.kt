/*
 * Shows a modal dialog that reports sync progress. A single state value picks both the leading
 * visual (a spinner, a check icon or a cancel icon) and the message string, so the caller updates
 * the dialog by passing a new state. The dialog ignores dismiss requests, back presses and outside
 * taps. It stays on screen until the caller stops composing it. The content sits in a
 * width-bounded box that holds a surface with the alert-dialog shape.
 */
package net.quadetec.quadetec.ui.dialog.sync

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun SyncContentDialog(state: SyncDialogState) {
    // The when is exhaustive over the sealed interface, so adding a state fails to compile until
    // it gets a string here.
    val textRes = when (state) {
        SyncDialogState.Loading -> R.string.sync_content_loading
        SyncDialogState.Succeeded -> R.string.sync_content_succeeded
        SyncDialogState.Failed -> R.string.sync_content_failed
    }

    // With both dismiss flags off and an empty onDismissRequest, the dialog closes only when this
    // composable leaves composition.
    Dialog(
        onDismissRequest = { /* Cannot be dismissed manually */ },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        // propagateMinConstraints passes the minimum width down to the Surface, so the Surface is
        // at least dialogMinWidth wide instead of shrinking to its content.
        Box(
            modifier = Modifier.sizeIn(
                minWidth = MaterialTheme.spacing.dialogMinWidth,
                maxWidth = MaterialTheme.spacing.dialogMaxWidth,
            ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
        ) {
            Surface(
                shape = AlertDialogDefaults.shape,
            ) {
                Column(
                    modifier = Modifier
                        .padding(MaterialTheme.spacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This when branches on the same state as textRes above, so the visual and the
                    // message must be kept in step when states change.
                    when (state) {
                        SyncDialogState.Loading -> CircularProgressIndicator()
                        // contentDescription is null because the Text below already states the
                        // result.
                        SyncDialogState.Succeeded -> Icon(
                            imageVector = Icons.Rounded.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier
                                .size(MaterialTheme.spacing.dialogIconSize),
                        )
                        SyncDialogState.Failed -> Icon(
                            imageVector = Icons.Rounded.Cancel,
                            contentDescription = null,
                            modifier = Modifier
                                .size(MaterialTheme.spacing.dialogIconSize),
                        )
                    }

                    Text(
                        text = stringResource(textRes),
                        modifier = Modifier.padding(top = MaterialTheme.spacing.medium),
                    )
                }
            }
        }
    }
}
