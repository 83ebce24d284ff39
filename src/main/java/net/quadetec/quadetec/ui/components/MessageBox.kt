/*
 * Draws a full-width box with a thin rounded border in the tertiary color, small inner padding and
 * centered content, used to frame a message. A preview renders it around sample text inside the
 * app theme.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

/**
 * The caller's modifier comes first, so anything it sets sits outside the border; fillMaxWidth,
 * border and padding are chained after it.
 */
@Composable
fun MessageBox(
    modifier: Modifier = Modifier,
    content: @Composable (BoxScope.() -> Unit)
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                MaterialTheme.spacing.messageBorderThickness,
                MaterialTheme.colorScheme.tertiary,
                MaterialTheme.shapes.small
            )
            .padding(MaterialTheme.spacing.small),
        content = content,
        contentAlignment = Alignment.Center
    )
}

/**
 * heightDp fixes only the preview canvas height; the box itself still wraps the height of its
 * content.
 */
@Preview(heightDp = 200)
@Composable
fun MessageBoxPreview() {
    QuadeTecTheme {
        MessageBox {
            // The text's medium padding adds to the box's own small padding.
            Text(text = "Messages go into this box", style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(MaterialTheme.spacing.medium))
        }
    }
}
