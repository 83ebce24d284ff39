/*
 * Shared Material 3 buttons built in layers. HaMButton fixes the small shape and the theme's
 * padding, and ButtonText the title style and centred text. The action buttons stretch to full
 * width in primary or secondary colours. NextButton and ReadyButton are primary action buttons
 * with fixed labels from string resources.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.theme.spacing

/**
 * The app's previews: light, with a background.
 */
@Preview(showBackground = true)
annotation class PreviewHaM

@Composable
fun HaMButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = PaddingValues(MaterialTheme.spacing.smallMedium),
    content: @Composable RowScope.() -> Unit,
) {
    // The default padding comes from MaterialTheme.spacing, so it follows whatever Spacing
    // LocalSpacing holds.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        colors = colors,
        contentPadding = contentPadding,
        content = content,
    )
}

@Composable
fun ButtonText(text: String) {
    Text(text = text, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
}

@Composable
fun PrimaryActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, and fillMaxWidth is chained after it.
    HaMButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        ButtonText(text)
    }
}

@Composable
fun SecondaryActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Only the container colour is overridden; the content colour keeps the buttonColors default.
    HaMButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
    ) {
        ButtonText(text)
    }
}

@Composable
fun NextButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The arguments are positional: label, modifier, then the click handler, in
    // PrimaryActionButton's order.
    PrimaryActionButton(stringResource(R.string.action_next), modifier, onClick)
}

@Composable
fun ReadyButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    PrimaryActionButton(stringResource(R.string.action_ready), modifier, onClick)
}
