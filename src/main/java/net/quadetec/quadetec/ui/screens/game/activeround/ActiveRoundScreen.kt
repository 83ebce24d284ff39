/*
 * Renders the game screen for a round in progress. The public composable collects GameViewModel
 * state and requires both the game and the current round to be present. It reacts to changes in
 * the round's state by starting the round or navigating to the time-up screen. It then hands the
 * team name and words to a stateless overload, which draws a Lottie timer animation above a card
 * of words. The preview feeds that overload sample data.
 */
package net.quadetec.quadetec.ui.screens.game.activeround

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Word
import net.quadetec.quadetec.ui.components.HaMCard
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

/**
 * Shows the active round: the current team, a timer animation and the words of the current round.
 */
@Composable
fun ActiveRoundScreen(
    viewModel: GameViewModel,
    navigateToTimeUp: (Long) -> Unit
) {
    // Each new state emission recomposes this screen, so the reads below always see the latest
    // value.
    val state by viewModel.state.collectAsState()

    // Both calls throw IllegalArgumentException when the value is null, so this screen may only be
    // reached once a game and a current round exist.
    val game = requireNotNull(state.game)
    val currentRound = requireNotNull(state.currentRound)

    // The effect is keyed on the round's state, so it runs once per state change rather than on
    // every recomposition. States other than ACTIVE and TIMES_UP do nothing here.
    LaunchedEffect(currentRound.state) {
        if (state.currentRound?.state == GameRound.State.ACTIVE) {
            viewModel.onStartActiveRound(currentRound.round)
        }
        // The game id is passed to the callback so the time-up screen can find the same game.
        if (state.currentRound?.state == GameRound.State.TIMES_UP) {
            navigateToTimeUp(game.gameId)
        }
    }

    // A missing team or round falls back to an empty title or an empty word list.
    ActiveRoundScreen(
        title = state.currentTeam?.name.orEmpty(),
        words = state.currentRound?.words.orEmpty()
    )
}

@Composable
internal fun ActiveRoundScreen(title: String, words: List<Word>) {
    // The composition is null until the raw resource has loaded, and the animation draws nothing
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.timer))
    // Progress comes only from the animation clock. With the default settings it runs once from 0
    // to 1.
    val progress by animateLottieCompositionAsState(composition)

    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = {
                    Text(title)
                }
            )
        },
        content = { innerPadding ->
            ScaffoldContentColumn(
                innerPadding
            ) {
                // Passing progress as a lambda defers reading it, so each animation frame does not
                // recompose this column.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.medium)
                        .height(100.dp)
                )

                // This spacer and the one below have equal weight, so they split the free height
                // and centre the card vertically.
                Spacer(Modifier.weight(1f))

                // With an empty list the card is skipped, and the two spacers share the whole
                // height.
                if (words.any()) {
                    GameCard(words)
                }

                Spacer(Modifier.weight(1f))
            }
        }
    )
}

@Composable
private fun GameCard(
    words: List<Word>
) {
    HaMCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            vertical = MaterialTheme.spacing.medium
        )
    ) {
        // Each word gets one row, in list order, so duplicate words appear twice.
        words.forEach { word ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = word.word,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
        }
    }
}

@Preview()
@Composable
private fun PreviewActiveRoundScreen() {
    QuadeTecTheme {
        // mapIndexed gives the words ids 0, 1 and 2 from their list positions.
        ActiveRoundScreen("Team 1", listOf("Niels Bohr", "Nikola Tesla", "Marie Curie").mapIndexed { id, word -> Word(id, word) })
    }
}
