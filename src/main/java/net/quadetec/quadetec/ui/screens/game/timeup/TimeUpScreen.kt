/*
 * Shows the screen for when a round's time runs out. A stateful overload reads the game view
 * model's state and hands a title and a click callback to a stateless overload, which draws the
 * team name, a Lottie animation, a message and a next button. Clicks go back to the view model
 * with the current round number, and when the view model moves that round to SCORE, the wrapper
 * navigates to the score screen for the game.
 */
package net.quadetec.quadetec.ui.screens.game.timeup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.NextButton
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun TimeUpScreen(
    viewModel: GameViewModel,
    navigateToScore: (gameId: Long) -> Unit,
) {
    val state = viewModel.state.collectAsState()
    // requireNotNull throws if the game or current round is still null, so this screen must only
    // be reached after both are set.
    val game = requireNotNull(state.value.game)
    val currentRound = requireNotNull(state.value.currentRound)

    // The key is the round state read in this composition, so the effect restarts on each state
    // change and then checks the latest value, navigating once the round reaches SCORE, even if it
    // already was SCORE on first composition.
    LaunchedEffect(currentRound.state) {
        if (state.value.currentRound?.state == GameRound.State.SCORE) {
            navigateToScore(game.gameId)
        }
    }
    TimeUpScreen(
        title = state.value.currentTeam?.name ?: "",
        onNextClicked = {
            viewModel.onTimesUpNextButtonClicked(requireNotNull(state.value.currentRound).round)
        },
    )
}

@Composable
fun TimeUpScreen(
    title: String,
    onNextClicked: () -> Unit,
) {
    val composition =
        rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.timeisup),
        )
    // With no iteration count passed, the animation plays once and holds its last frame.
    val progress by animateLottieCompositionAsState(composition.value)

    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = { Text(text = title) },
            )
        },
    ) { innerPadding ->
        ScaffoldContentColumn(innerPadding) {
            LottieAnimation(
                composition = composition.value,
                progress = { progress },
                modifier =
                    Modifier
                        .padding(MaterialTheme.spacing.medium)
                        .height(280.dp),
            )
            Text(
                text = stringResource(id = R.string.time_up_body),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge,
            )
            // The weighted spacer takes the leftover height, which pushes the next button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            NextButton(onClick = onNextClicked)
        }
    }
}

@Preview
@Composable
private fun PreviewTimeUpScreen() {
    // The preview uses a fixed team name and a click handler that does nothing.
    QuadeTecTheme {
        TimeUpScreen(
            title = "Team 1",
            onNextClicked = {},
        )
    }
}
