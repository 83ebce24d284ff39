/*
 * Shows the subscription succeeded title and text resources in a SimpleTextDialog, the only dialog
 * here passing titleRes, and dismisses through onDismiss.
 */
package net.quadetec.quadetec.ui.dialog.subscription

import androidx.compose.runtime.Composable
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.SimpleTextDialog

@Composable
internal fun SubscriptionSucceededDialog(onDismiss: () -> Unit) {
    SimpleTextDialog(
        titleRes = R.string.subscription_succeeded_title,
        textRes = R.string.subscription_succeeded_text,
        onDismiss = onDismiss
    )
}
