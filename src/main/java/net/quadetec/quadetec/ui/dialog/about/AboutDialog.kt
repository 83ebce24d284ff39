/*
 * Shows the about_text string resource in a SimpleTextDialog with no titleRes passed, dismissed
 * through onDismiss.
 */
package net.quadetec.quadetec.ui.dialog.about

import androidx.compose.runtime.Composable
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.SimpleTextDialog

@Composable
internal fun AboutDialog(onDismiss: () -> Unit) {
    SimpleTextDialog(
        textRes = R.string.about_text,
        onDismiss = onDismiss
    )
}
