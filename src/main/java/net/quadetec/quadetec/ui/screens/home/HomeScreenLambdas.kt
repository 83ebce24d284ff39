/*
 * Holds composable lambdas stored as values for the home screen: a top-bar logo, two icons, and a
 * preview that renders HomeScreen with fixed state and no-op callbacks.
 */
package net.quadetec.quadetec.ui.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Message

/**
 * Uses the app name string as the image's content description and fixes its height at 36 dp.
 */
internal val topBarLogo: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_topbar_logo),
        contentDescription = stringResource(R.string.app_name),
        modifier = Modifier.height(36.dp))
}
/**
 * The content description is null, so the icon itself carries no accessibility label.
 */
internal val instructionsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_help),
        contentDescription = null)
}
internal val settingsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_settings),
        contentDescription = null)
}
/**
 * Only the message is set, so hasActiveGame stays false and syncContentState null, and the preview
 * shows the home screen with no active game.
 */
internal val homeScreenPreviewContent: @Composable () -> Unit = {
    HomeScreen(
        state = HomeScreenState(message = Message(lang = "NL",
            title = "Binnenkort",
            content = "updates!")),
        onResumeGameClicked = {},
        onNewGameClicked = {},
        onGameRulesClicked = {},
        onInstructionsClicked = {},
        onSettingsClicked = {})
}
