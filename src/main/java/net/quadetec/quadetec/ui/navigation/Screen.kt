/*
 * Defines the app's routes as a sealed hierarchy of route patterns with typed arguments, plus
 * helpers that register and open them. Screens with arguments pair a placeholder pattern, used for
 * registration, with a destination builder that fills it for navigation. The extensions take a
 * Screen, so the route and its argument list always come from the same object.
 */
package net.quadetec.quadetec.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import net.quadetec.quadetec.ui.navigation.DestinationArgs.GAME_ID_ARG
import net.quadetec.quadetec.ui.navigation.DestinationArgs.GAME_SETTING_ARG
import net.quadetec.quadetec.ui.navigation.DestinationArgs.TEAM_ID_ARG
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingArg

/**
 * The app's routes. Game routes start with "game", which keeps the screen on while they show.
 */
sealed class Screen(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    data object Home : Screen("home")
    data object Info : Screen("info")
    data object Rules : Screen("rules")
    data object Settings : Screen("settings")
    data object About : Screen("about")
    data object Instructions : Screen("instructions")
    data object SubscriptionSucceeded : Screen("subscription_succeeded")
    data object SubscriptionRestored : Screen("subscription_restored")
    data object NoSubscriptionsFound : Screen("no_subscriptions_found")

    /**
     * Registered with an enum-typed argument, so the placeholder segment is parsed back into a
     * GameSettingArg.
     */
    data object GameSetting : Screen(
        "game_setting/{$GAME_SETTING_ARG}",
        listOf(navArgument(GAME_SETTING_ARG) { type = NavType.EnumType(GameSettingArg::class.java) })
    ) {
        // Fills the placeholder with the enum value's string form.
        fun destination(arg: GameSettingArg) = "game_setting/$arg"
    }

    sealed class SetupGame(route: String) : Screen(route) {
        data object Root : SetupGame("setup_game")
        data object NewGame : SetupGame("setup_game/new_game")
        data object AddTeam : SetupGame("setup_game/add_team")
    }

    /**
     * Each subclass gets the pattern game/<name>/{arg} with a Long argument; arg defaults to the
     * game id name, and Team swaps in the team id name.
     */
    sealed class Game(private val name: String, private val arg: String = GAME_ID_ARG) : Screen(
        "game/$name/{$arg}",
        listOf(navArgument(arg) { type = NavType.LongType })
    ) {
        // Builds a concrete route, e.g. Score.destination(7) gives game/score/7.
        fun destination(id: Long) = "game/$name/$id"

        // Extends Screen directly, so it has a plain route with no argument and no destination
        // builder.
        data object Root : Screen("game")
        data object NextPlayer : Game("next_player")
        data object ActiveRound : Game("active_round")
        data object TimeUp : Game("time_up")
        data object Score : Game("score")
        data object ScoreOverview : Game("score_overview")
        data object Team : Game("team", TEAM_ID_ARG)
        data object Winner : Game("winner")
    }
}

/**
 * Passes the route string unchanged, so placeholders stay unfilled; argument routes are opened
 * through their destination builders instead.
 */
fun NavController.navigate(screen: Screen) {
    navigate(screen.route)
}

fun NavGraphBuilder.composableScreen(
    screen: Screen,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(screen.route, arguments = screen.arguments, content = content)
}

fun NavGraphBuilder.dialogScreen(
    screen: Screen,
    content: @Composable (NavBackStackEntry) -> Unit
) {
    dialog(screen.route, arguments = screen.arguments, content = content)
}
