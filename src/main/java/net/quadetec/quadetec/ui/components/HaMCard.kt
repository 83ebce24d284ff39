/*
 * Draws a card whose content sits inside a 1dp rounded border, inset from the card edge by the
 * medium spacing, with an optional header label over the border's top edge and a drawable icon
 * over its bottom edge. A Box stacks the bordered Column first and the overlays after it, so the
 * overlays draw on top. Their surface-colored backgrounds cover the border line behind them. A
 * preview renders the card inside the app theme.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.Gray70
import net.quadetec.quadetec.ui.theme.spacing

/**
 * contentPadding is applied inside the border, between the line and the content. The modifier
 * reaches only the outer Card, and a null headerText draws no label.
 */
@Composable
fun HaMCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    headerText: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Kept in one value so the border line and the icon tint always match.
    val borderColor = Gray70
    Card(
        modifier = modifier
    ) {
        // Box draws its children in order, so the header and icon declared after the Column paint
        // over its border.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier order matters: the medium padding comes before the border, leaving room
            // around it for the overlays. contentPadding comes after, so it pads inside the line.
            Column(
                modifier = Modifier
                    .padding(MaterialTheme.spacing.medium)
                    .border(
                        border = BorderStroke(width = 1.dp, color = borderColor),
                        shape = CardDefaults.shape,
                    )
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
            // Header label drawn over the top edge of the inner border
            if (headerText != null) {
                // The label is centered within a 40dp band anchored at the top center of the Box.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .height(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The background is applied before the padding, so the xxSmall margin is also
                    // filled with surface color and covers the border segment under the text.
                    Text(
                        text = headerText,
                        modifier = Modifier
                            .background(color = MaterialTheme.colorScheme.surface)
                            .padding(MaterialTheme.spacing.xxSmall),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            // Logo drawn over the bottom edge of the inner border
            Icon(
                painter = painterResource(id = R.drawable.ic_ham),
                contentDescription = null,
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.surface)
                    .align(Alignment.BottomCenter)
                    .height(40.dp)
                    .padding(MaterialTheme.spacing.xxSmall),
                tint = borderColor
            )
        }
    }
}

/**
 * Previews the card with a header and three text lines.
 */
@PreviewHaM
@Composable
fun HaMCardPreview() {
    QuadeTecTheme {
        HaMCard(
            headerText = "War Thunder",
        ) {
            Text(text = "QuadeTec")
            Text(text = "A fence safety timer app for importers of foreign")
            Text(text = "china")
        }
    }
}
