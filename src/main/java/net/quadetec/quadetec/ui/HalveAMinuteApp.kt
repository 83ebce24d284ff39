/*
 * Root composable that builds the navigation controller, passes it to NavGraph and keeps the
 * device screen on while the current route starts with "game".
 */
package net.quadetec.quadetec.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import net.quadetec.quadetec.ui.navigation.NavGraph

@Composable
fun QuadeTecApp() {
    val navController = rememberNavController()
    val view = LocalView.current
    val keepScreenOn = remember { mutableStateOf(false) }

    // Keep the screen on while a game route is shown
    val listener = remember(keepScreenOn) {
        // A null route or any route not starting with "game" turns the flag off.
        NavController.OnDestinationChangedListener { _, destination, _ ->
            keepScreenOn.value = destination.route?.startsWith("game") == true
        }
    }
    // The listener is removed when the effect leaves composition, so it does not outlive this
    // composable.
    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    DisposableEffect(keepScreenOn.value) {
        view.keepScreenOn = keepScreenOn.value
        onDispose {
            // onDispose reads the state's current value, so after a change the new effect sets the
            // view flag, and leaving composition during a game clears it.
            if (keepScreenOn.value) {
                view.keepScreenOn = false
            }
        }
    }
    NavGraph(navController)
}
