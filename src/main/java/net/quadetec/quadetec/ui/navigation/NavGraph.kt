/*
 * Builds the app's single navigation host, which starts at the home route and registers top-level
 * screens, dialogs and the setup-game and in-game flows. Every destination gets plain lambdas that
 * call navigate or navigateUp on one shared controller, so the screens do not receive the
 * controller itself. Forward moves slide content to the left, and back moves slide it to the
 * right.
 */
package net.quadetec.quadetec.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import net.quadetec.quadetec.model.GameRound.State
import net.quadetec.quadetec.ui.dialog.about.AboutDialog
import net.quadetec.quadetec.ui.dialog.instructions.InstructionsDialog
import net.quadetec.quadetec.ui.dialog.subscription.NoSubscriptionsFoundDialog
import net.quadetec.quadetec.ui.dialog.subscription.SubscriptionRestoredDialog
import net.quadetec.quadetec.ui.dialog.subscription.SubscriptionSucceededDialog
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingScreen
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingViewModel
import net.quadetec.quadetec.ui.screens.home.HomeScreen
import net.quadetec.quadetec.ui.screens.home.HomeViewModel
import net.quadetec.quadetec.ui.screens.rules.GameRulesScreen
import net.quadetec.quadetec.ui.screens.settings.SettingsScreen
import net.quadetec.quadetec.ui.screens.settings.SettingsViewModel

/**
 * The controller defaults to one remembered across recompositions, and a caller may pass its own
 * to drive or observe navigation from outside.
 */
@Composable
fun NavGraph(controller: NavHostController = rememberNavController()) {
    // Push transitions use Left and the pop variants use Right, so going back visibly reverses the
    // forward animation.
    NavHost(
        navController = controller,
        startDestination = Screen.Home.route,
        enterTransition = { slideIntoContainer(SlideDirection.Left) },
        exitTransition = { slideOutOfContainer(SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(SlideDirection.Right) },
    ) {
        composableScreen(Screen.Home) {
            // hiltViewModel scopes the ViewModel to this back-stack entry, so it lives as long as
            // Home stays on the stack.
            val viewModel = hiltViewModel<HomeViewModel>()
            HomeScreen(
                model = viewModel,
                navigateToResumeGame = { gameId, state ->
                    // Resume the game at the screen matching the round's state
                    val destination = when (state) {
                        // A round still in PREPARE resumes at choosing the next player, so nothing
                        // of that round has been played yet.
                        State.PREPARE -> Screen.Game.NextPlayer.destination(gameId)

                        // ACTIVE, TIMES_UP and SCORE all reopen at the score screen, so a game
                        // left mid-timer resumes at scoring rather than inside the running round.
                        State.ACTIVE,
                        State.TIMES_UP,
                        State.SCORE -> Screen.Game.Score.destination(gameId)

                        // The when has no else branch, so it must cover every State, and any new
                        // state value forces a choice of resume screen here.
                        State.FINISHED -> Screen.Game.ScoreOverview.destination(gameId)
                    }
                    controller.navigate(destination)
                },
                navigateToNewGame = { controller.navigate(Screen.SetupGame.NewGame) },
                navigateToRules = { controller.navigate(Screen.Rules) },
                navigateToSettings = { controller.navigate(Screen.Settings) },
                navigateToInstructions = { controller.navigate(Screen.Instructions) },
            )
        }

        // This content comes from a lambda held in NavGraphComposables rather than one written
        // inline.
        composableScreen(Screen.Info, NavGraphComposables.infoScreen)

        composableScreen(Screen.Rules) {
            GameRulesScreen(navigateUp = controller::navigateUp)
        }

        composableScreen(Screen.Settings) {
            val viewModel = hiltViewModel<SettingsViewModel>()
            SettingsScreen(
                viewModel = viewModel,
                navigateToGameSetting = { controller.navigate(Screen.GameSetting.destination(it)) },
                navigateToAbout = { controller.navigate(Screen.About) },
                navigateToInstructions = { controller.navigate(Screen.Instructions) },
                navigateToSubscriptionSucceeded = { controller.navigate(Screen.SubscriptionSucceeded) },
                navigateToSubscriptionRestored = { controller.navigate(Screen.SubscriptionRestored) },
                navigateToNoSubscriptionsFound = { controller.navigate(Screen.NoSubscriptionsFound) },
                navigateUp = controller::navigateUp,
            )
        }

        composableScreen(Screen.GameSetting) {
            val viewModel = hiltViewModel<GameSettingViewModel>()
            GameSettingScreen(
                viewModel = viewModel,
                navigateUp = controller::navigateUp,
            )
        }

        // Each dialog closes through navigateUp, which pops the dialog's own entry off the back
        // stack.
        dialogScreen(Screen.About) {
            AboutDialog(onDismiss = controller::navigateUp)
        }

        dialogScreen(Screen.SubscriptionSucceeded) {
            SubscriptionSucceededDialog(onDismiss = controller::navigateUp)
        }

        dialogScreen(Screen.SubscriptionRestored) {
            SubscriptionRestoredDialog(onDismiss = controller::navigateUp)
        }

        dialogScreen(Screen.NoSubscriptionsFound) {
            NoSubscriptionsFoundDialog(onDismiss = controller::navigateUp)
        }

        dialogScreen(Screen.Instructions) {
            InstructionsDialog(onDismiss = controller::navigateUp)
        }

        // The nested flows are registered on this same builder and take the controller, so their
        // screens navigate on the same back stack.
        setupGameNavigation(controller)
        gameNavigation(controller)
    }
}
