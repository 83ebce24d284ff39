/*
 * Draws the home screen of the app and sends its button clicks to a HomeViewModel. The first
 * HomeScreen overload links the view model to the UI: it collects the state flow, asks for a
 * message in the current language, and turns one-off navigation events into calls to the
 * navigation callbacks. The second overload is stateless and draws only from a HomeScreenState.
 * Clicks go from that overload to the view model, which sends back events that the first overload
 * routes to the matching navigation lambda.
 */
package net.quadetec.quadetec.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.MessageBox
import net.quadetec.quadetec.ui.components.PrimaryActionButton
import net.quadetec.quadetec.ui.components.inverseCenterAlignedTopAppBarColors
import net.quadetec.quadetec.ui.dialog.sync.SyncContentDialog
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

/**
 * Each click goes through the view model, and navigation happens only when the matching event
 * comes back on model.events, so the view model decides whether a click navigates.
 */
@Composable
fun HomeScreen(
    model: HomeViewModel,
    navigateToResumeGame: (Long, GameRound.State) -> Unit,
    navigateToNewGame: () -> Unit,
    navigateToRules: () -> Unit,
    navigateToSettings: () -> Unit,
    navigateToInstructions: () -> Unit
) {
    // Each new value on the state flow recomposes this function and passes a fresh snapshot down
    // to the stateless overload.
    val state = model.state.collectAsState()
    // The language code comes from a string resource, so it follows the resource locale chosen for
    // the current configuration.
    val language = stringResource(id = R.string.language_code)
    // Keyed on the language, so getMessage runs on first composition and again only when the
    // resolved language code changes, not on every recomposition.
    LaunchedEffect(language) {
        model.getMessage(language)
    }

    // Keyed on Unit, so the collector starts once and is cancelled when the screen leaves
    // composition. The navigation lambdas it calls are the ones captured when it started.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is HomeScreenEvent.NavigateToNewGame -> navigateToNewGame()
                is HomeScreenEvent.NavigateToResumeGame -> navigateToResumeGame(event.gameId, event.roundState)
                is HomeScreenEvent.NavigateToGameRules -> navigateToRules()
                is HomeScreenEvent.NavigateToSettings -> navigateToSettings()
                is HomeScreenEvent.NavigateToInstructions -> navigateToInstructions()
            }
        }
    }

    // Method references keep the stateless overload unaware of the view model, which lets it be
    // drawn from any HomeScreenState.
    HomeScreen(
        state = state.value,
        onResumeGameClicked = model::onResumeGameClicked,
        onNewGameClicked = model::onNewGameClicked,
        onGameRulesClicked = model::onGameRulesClicked,
        onSettingsClicked = model::onSettingsClicked,
        onInstructionsClicked = model::onInstructionsClicked
    )
}

@Composable
fun HomeScreen(
    state: HomeScreenState,
    onResumeGameClicked: () -> Unit,
    onNewGameClicked: () -> Unit,
    onGameRulesClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onInstructionsClicked: () -> Unit
) {
    // The sync dialog is composed only while syncContentState is non-null. Clearing that field in
    // the state removes the dialog.
    state.syncContentState?.let { syncContentState ->
        SyncContentDialog(state = syncContentState)
    }

    // The composition loads asynchronously and is null until ready, so LottieAnimation draws
    // nothing on the first frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splashloop))
    val progress by animateLottieCompositionAsState(composition)

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // Instructions sits in the navigation slot on the left and settings in the actions slot on the
    // right. Both only forward clicks.
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = topBarLogo,
                navigationIcon = { IconButton(onClick = onInstructionsClicked, content = instructionsIcon) },
                actions = { IconButton(onClick = onSettingsClicked, content = settingsIcon) },
                colors = inverseCenterAlignedTopAppBarColors(containerColor = MaterialTheme.colorScheme.primary)
            )
        }

    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.primary),
            color = MaterialTheme.colorScheme.background,
        ) {
            // The column scrolls because the banner height grows with screen width, so the buttons
            // can be pushed below the fold on wide or landscape screens.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The height is three quarters of the width, for example 400dp wide gives 300dp
                // tall. The clip cuts off any part of the offset animation that falls outside this
                // box.
                Box(
                    modifier = Modifier
                        .size(height = 0.75f * screenWidth, width = screenWidth)
                        .clip(RectangleShape)
                        .background(Color.Blue)
                        .wrapContentSize()
                ) {
                    // FillWidth scales the animation to the box width, and the offset pushes it
                    // down by 35% of the screen width (140dp on a 400dp screen), so its lower part
                    // is clipped by the box.
                    LottieAnimation(
                        modifier = Modifier.fillMaxSize().offset(y = screenWidth * 0.35f),
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.FillWidth
                    )
                }
                // The null check also smart-casts message, so the template below can read title
                // and content without safe calls.
                if (state.message != null) {
                    MessageBox(
                        modifier = Modifier.padding(
                            start = MaterialTheme.spacing.medium,
                            end = MaterialTheme.spacing.medium
                        )
                    ) {
                        // Title and content share one centered Text, separated by a line break.
                        Text(
                            text = "${state.message.title}\n${state.message.content}",
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // The resume button is shown only while hasActiveGame is true. Otherwise New game
                // is the first button under the banner.
                if (state.hasActiveGame) {
                    PrimaryActionButton(
                        text = stringResource(id = R.string.home_resume_game_button),
                        onClick = { onResumeGameClicked() },
                        modifier = Modifier.padding(
                            start = MaterialTheme.spacing.medium,
                            top = MaterialTheme.spacing.medium,
                            end = MaterialTheme.spacing.medium
                        )
                    )

                }
                // The new game button always shows. It has no bottom padding because the next
                // button's top padding gives the gap.
                PrimaryActionButton(
                    text = stringResource(id = R.string.home_new_game_button),
                    onClick = { onNewGameClicked() },
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.spacing.medium,
                            top = MaterialTheme.spacing.medium,
                            end = MaterialTheme.spacing.medium
                        )
                )
                // Padding on all four sides gives the last button a bottom margin at the end of
                // the scroll.
                PrimaryActionButton(
                    text = stringResource(id = R.string.home_game_rules_button),
                    onClick = { onGameRulesClicked() },
                    modifier = Modifier.padding(MaterialTheme.spacing.medium)
                )
            }
        }
    }
}

@Composable
private fun PreviewHomeScreen() {
    QuadeTecTheme {

    }
}
