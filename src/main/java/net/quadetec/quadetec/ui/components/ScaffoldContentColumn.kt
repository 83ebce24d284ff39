/*
 * Lays out a screen body inside a scaffold as a column that fills the available space, stays clear
 * of the scaffold's bars and scrolls vertically when its children are taller than the screen.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.quadetec.quadetec.ui.theme.spacing

/**
 * contentPadding defaults to the theme's medium spacing at the sides and xlarge spacing at top and
 * bottom, and the caller's modifier comes before every modifier added below.
 */
@Composable
fun ScaffoldContentColumn(
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = MaterialTheme.spacing.medium,
        vertical = MaterialTheme.spacing.xlarge,
    ),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modifier order matters here: innerPadding before verticalScroll shrinks the scroll viewport,
    // while contentPadding after it scrolls along with the content, and the background paints only
    // the area inside that padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
            .padding(contentPadding)
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        content()
    }
}
