/*
 * Builds a center-aligned Material 3 top app bar that takes its default colors from the theme's
 * inverse palette. The color helper fills TopAppBarColors with the inverse surface as the
 * container and inverse-on-surface for the title and icons. The bar composable uses that helper
 * only as the default for its colors parameter and passes every argument through unchanged.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Each default reads MaterialTheme, so this must run during composition; a caller can override one
 * color and keep the inverse defaults for the rest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun inverseCenterAlignedTopAppBarColors(
    containerColor: Color = MaterialTheme.colorScheme.inverseSurface,
    navigationIconContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
    titleContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
    actionIconContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface
): TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
    containerColor = containerColor,
    navigationIconContentColor = navigationIconContentColor,
    titleContentColor = titleContentColor,
    actionIconContentColor = actionIconContentColor
)

/**
 * Parameters mirror CenterAlignedTopAppBar; passing explicit colors replaces the inverse defaults
 * entirely.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InverseCenterAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = inverseCenterAlignedTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // scrollBehavior stays null unless a caller supplies one, and then the bar does not respond to
    // scrolling.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}
