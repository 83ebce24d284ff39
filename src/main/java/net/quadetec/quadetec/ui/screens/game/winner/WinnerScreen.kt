/*
 * Shows the end-of-game winner screen. A wrapper reads the current game from GameViewModel, picks
 * the winning team name and passes it, with a navigation callback, to a stateless screen. That
 * screen plays one Lottie animation once and then loops a second one, above a medal image, a
 * congratulation text and a button that leads to the final score overview.
 */
package net.quadetec.quadetec.ui.screens.game.winner

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.PrimaryActionButton
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.screens.game.getScores
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun WinnerScreen(viewModel: GameViewModel, navigateToScoreOverview: (gameId: Long) -> Unit) {
    // Collecting the state flow recomposes this wrapper whenever the view model emits a new state.
    val state = viewModel.state.collectAsState().value
    // The screen needs a loaded game: if state.game is null, requireNotNull throws
    // IllegalArgumentException rather than showing a winner with no data.
    val game = requireNotNull(state.game)
    // The first entry of getScores() is taken as the winner, so an empty score list makes first()
    // throw NoSuchElementException. The lambda captures gameId, so the button opens that game's
    // overview.
    WinnerScreen(game.getScores().first().teamName, { navigateToScoreOverview(game.gameId) })
}

@Composable
internal fun WinnerScreen(winner: String, onFinalScoreClicked: () -> Unit) {
    // Gives the animation the full screen width and a height of two thirds of it; for example,
    // 360dp wide gives about 240dp high.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val firstStepAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.win5))
    // With no iterations set, this progress runs from 0 to 1 once and then stays at 1, which is
    // the signal for switching to the second animation below.
    val firstProgress by animateLottieCompositionAsState(composition = firstStepAnimation)

    // Loops forever, so once it is shown it never stops while the screen stays composed.
    val resultAnimation by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.win6))
    val resultAnimationProgress by animateLottieCompositionAsState(
        composition = resultAnimation,
        iterations = LottieConstants.IterateForever,
    )

    // The background modifier comes before the padding, so the primary colour fills the Scaffold
    // insets while the Surface's own background colour fills the padded content area.
    Scaffold { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary)
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Play the first animation once, then switch to the looping one
                LottieAnimation(
                    composition = if (firstProgress < 1f) firstStepAnimation else resultAnimation,
                    progress = { if (firstProgress < 1f) firstProgress else resultAnimationProgress },
                    modifier = Modifier.size(screenWidth, screenWidth * .666f),
                    contentScale = ContentScale.FillWidth,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_medaille),
                    contentDescription = null,
                    modifier = Modifier.height(100.dp),
                )
                // This spacer and the one below share the leftover height equally, which keeps the
                // winner text centred between the medal and the button.
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.winner_body, winner),
                    modifier = Modifier.padding(MaterialTheme.spacing.medium),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Spacer(Modifier.weight(1f))
                // In the view-model wrapper, onFinalScoreClicked navigates with the current game's
                // id.
                PrimaryActionButton(stringResource(id = R.string.winner_final_scrore_button), Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium), onClick = onFinalScoreClicked)
            }
        }
    }
}

/**
 * Renders the stateless overload with a sample team name and a no-op click, so no view model is
 * needed.
 */
@Preview
@Composable
private fun PreviewWinnerScreen() = QuadeTecTheme { WinnerScreen("Alice & Bob") {} }
