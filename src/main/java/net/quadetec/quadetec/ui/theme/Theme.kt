/*
 * Wraps content in MaterialTheme with the app's fixed light colour scheme, typography and shapes.
 * Spacing values are exposed to composables as MaterialTheme.spacing.
 */
package net.quadetec.quadetec.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val ColorScheme = lightColorScheme(
    primary = Purple30,
    onPrimary = Color.White,
    secondary = Pink50,
    tertiary = Yellow50,
    background = Purple90,
    surface = Color.White,
    onSurface = Gray30,
    onSurfaceVariant = Gray50,
    inverseSurface = Purple10,
    inverseOnSurface = Color.White,
    error = Red40,
    onError = Color.White,
    errorContainer = Red90,
    onErrorContainer = Red10,
)

/**
 * QuadeTecTheme provides no value for this local, so every read gets the default Spacing().
 */
private val LocalSpacing = staticCompositionLocalOf { Spacing() }

val MaterialTheme.spacing: Spacing
    /**
     * ReadOnlyComposable lets composables read the getter without it opening a group of its own.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current

@Composable
fun QuadeTecTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = ColorScheme,
        typography = Typography,
        shapes = Shapes,
        content = content,
    )
}
