package net.quadetec.quadetec.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

fun NavController.navigate(screen: Screen) {
    navigate(screen.route)
}

fun NavGraphBuilder.composableScreen(
    screen: Screen,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Passing the screen's argument list lets the typed arguments in the route be parsed into the
    // back stack entry.
    composable(screen.route, arguments = screen.arguments, content = content)
}

fun NavGraphBuilder.dialogScreen(
    screen: Screen,
    content: @Composable (NavBackStackEntry) -> Unit
) {
    dialog(screen.route, arguments = screen.arguments, content = content)
}
