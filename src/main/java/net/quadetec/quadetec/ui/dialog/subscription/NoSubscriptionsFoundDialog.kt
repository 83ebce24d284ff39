/*
 * Shows the no_subscription_found_text resource in a SimpleTextDialog without a titleRes, passing
 * the caller's onDismiss straight through.
 */
package net.quadetec.quadetec.ui.dialog.subscription

import androidx.compose.runtime.Composable
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.SimpleTextDialog

@Composable
internal fun NoSubscriptionsFoundDialog(onDismiss: () -> Unit) {
    SimpleTextDialog(
        textRes = R.string.no_subscription_found_text,
        onDismiss = onDismiss
    )
}
