/*
 * Builds the nested setup graph, which opens on the new-game screen and sits under the setup root
 * route. Both screens look up the root's back stack entry and scope a SetupGameViewModel to it, so
 * they share one instance and see each other's state. Callbacks handed to the screens turn their
 * requests into NavController calls.
 */
package net.quadetec.quadetec.ui.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import net.quadetec.quadetec.ui.screens.setupgame.SetupGameViewModel
import net.quadetec.quadetec.ui.screens.setupgame.addteam.AddTeamScreen
import net.quadetec.quadetec.ui.screens.setupgame.newgame.NewGameScreen

fun NavGraphBuilder.setupGameNavigation(navController: NavHostController) {
    navigation(
        startDestination = Screen.SetupGame.NewGame.route,
        route = Screen.SetupGame.Root.route
    ) {
        composableScreen(Screen.SetupGame.NewGame) {
            // Keyed on the current entry, so the parent lookup reruns only when this destination's
            // entry changes.
            val parentBackStackEntry = remember(it) {
                navController.getBackStackEntry(Screen.SetupGame.Root.route)
            }
            // The view model lives while the setup root stays on the back stack, not just while
            // this screen does.
            val setupGameViewModel = hiltViewModel<SetupGameViewModel>(parentBackStackEntry)

            NewGameScreen(
                viewModel = setupGameViewModel,
                navigateToAddTeam = {
                    navController.navigate(Screen.SetupGame.AddTeam)
                },
                navigateUp = {
                    navController.navigateUp()
                },
                navigateToStartGame = { firstTeam ->
                    navController.navigate(
                        Screen.Game.NextPlayer.destination(firstTeam)
                    )
                }

            )
        }

        composableScreen(Screen.SetupGame.AddTeam) {
            val parentBackStackEntry = remember(it) {
                navController.getBackStackEntry(Screen.SetupGame.Root.route)
            }
            val setupGameViewModel = hiltViewModel<SetupGameViewModel>(parentBackStackEntry)

            AddTeamScreen(
                viewModel = setupGameViewModel,
                navigateUp = {
                    navController.navigateUp()
                }
            )
        }
    }
}
