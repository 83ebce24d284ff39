/*
 * Builds the nested game navigation graph. It is rooted at Screen.Game.Root, starts at NextPlayer,
 * and turns each screen's navigation callbacks into NavHostController calls. Every game screen
 * except Team takes its GameViewModel from the game root back stack entry, so those screens share
 * one instance and its state while the graph stays on the back stack. A round runs NextPlayer,
 * ActiveRound, TimeUp, Score, then ScoreOverview or Winner. ScoreOverview starts the next round
 * with the next team id.
 */
package net.quadetec.quadetec.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.screens.game.activeround.ActiveRoundScreen
import net.quadetec.quadetec.ui.screens.game.nextplayer.NextPlayerScreen
import net.quadetec.quadetec.ui.screens.game.score.ScoreScreen
import net.quadetec.quadetec.ui.screens.game.scoreoverview.ScoreOverviewScreen
import net.quadetec.quadetec.ui.screens.game.team.TeamScreen
import net.quadetec.quadetec.ui.screens.game.team.TeamViewModel
import net.quadetec.quadetec.ui.screens.game.timeup.TimeUpScreen
import net.quadetec.quadetec.ui.screens.game.winner.WinnerScreen

/**
 * Must be called from a NavHost builder. The Home targets of popBackStack only work when
 * Screen.Home sits below this graph on the back stack.
 */
fun NavGraphBuilder.gameNavigation(navController: NavHostController) {
    navigation(startDestination = Screen.Game.NextPlayer.route, route = Screen.Game.Root.route) {
        composableScreen(Screen.Game.NextPlayer) {
            GameBackHandler(navController)
            // Passing the root entry as the owner is what makes the view model shared. With the
            // default owner, each screen would get its own GameViewModel and lose the game state
            // between screens.
            val gameViewModel: GameViewModel = hiltViewModel(gameRootEntry(it, navController))
            NextPlayerScreen(
                viewModel = gameViewModel,
                navigateToActiveRound = { currentTeamId ->
                    navController.navigate(
                        Screen.Game.ActiveRound.destination(currentTeamId)
                    )
                }
            )
        }
        composableScreen(Screen.Game.ActiveRound) {
            GameBackHandler(navController)
            val gameViewModel: GameViewModel = hiltViewModel(gameRootEntry(it, navController))
            ActiveRoundScreen(
                viewModel = gameViewModel,
                navigateToTimeUp = { currentTeamId ->
                    navController.navigate(
                        Screen.Game.TimeUp.destination(currentTeamId)
                    )
                }
            )
        }
        composableScreen(Screen.Game.TimeUp) {
            GameBackHandler(navController)
            val gameViewModel: GameViewModel = hiltViewModel(gameRootEntry(it, navController))
            TimeUpScreen(
                viewModel = gameViewModel,
                navigateToScore = { currentTeamId -> navController.navigate(Screen.Game.Score.destination(currentTeamId)) }
            )
        }
        composableScreen(Screen.Game.Score) {
            GameBackHandler(navController)
            val gameViewModel: GameViewModel = hiltViewModel(gameRootEntry(it, navController))
            ScoreScreen(
                viewModel = gameViewModel,
                navigateToScoreOverview = { currentTeamId ->
                    navController.navigate(
                        Screen.Game.ScoreOverview.destination(currentTeamId)
                    )
                },
                navigateToWinner = { winningTeamId ->
                    navController.navigate(Screen.Game.Winner.destination(winningTeamId))
                }
            )
        }
        composableScreen(Screen.Game.ScoreOverview) {
            GameBackHandler(navController)
            val viewModel: GameViewModel = hiltViewModel(gameRootEntry(it, navController))
            ScoreOverviewScreen(
                viewModel = viewModel,
                navigateToHome = {
                    navController.popBackStack(Screen.Home.route, inclusive = false)
                },
                navigateToNextPlayer = { nextTeamId -> navController.navigate(Screen.Game.NextPlayer.destination(nextTeamId)) },
                navigateToTeam = { currentTeamId -> navController.navigate(Screen.Game.Team.destination(currentTeamId)) },
                navigateToSubscriptionSucceeded = {
                    navController.navigate(Screen.SubscriptionSucceeded.route)
                },
            )
        }
        composableScreen(Screen.Game.Team) {
            // No root entry is passed here, so TeamViewModel is scoped to the Team entry alone and
            // is cleared when that entry is popped. Team also registers no GameBackHandler, and
            // navigateUp returns to ScoreOverview.
            val teamViewModel: TeamViewModel = hiltViewModel()
            TeamScreen(viewModel = teamViewModel, navigateUp = navController::navigateUp)
        }
        composableScreen(Screen.Game.Winner) {
            GameBackHandler(navController)
            val gameViewModel: GameViewModel = hiltViewModel(gameRootEntry(it, navController))
            WinnerScreen(
                viewModel = gameViewModel,
                navigateToScoreOverview = { teamId -> navController.navigate(Screen.Game.ScoreOverview.destination(teamId)) }
            )
        }
    }
}

@Composable
fun GameBackHandler(navController: NavHostController) {
    // Registered disabled, so system back keeps its default behaviour.
    BackHandler(enabled = false) {
        navController.popBackStack(Screen.Home.route, inclusive = false)
    }
}

// Back stack entry of the game graph, so the game screens share one view model.
@Composable
fun gameRootEntry(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
): NavBackStackEntry = remember(backStackEntry) {
    // getBackStackEntry throws IllegalArgumentException if the game root is not on the back stack.
    // Keying remember on backStackEntry means the lookup runs once per destination entry, not on
    // every recomposition.
    navController.getBackStackEntry(Screen.Game.Root.route)
}
