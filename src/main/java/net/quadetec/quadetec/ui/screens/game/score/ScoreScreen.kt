/*
 * Shows the current team's words for the round so players can mark which were guessed, then
 * submits the score and moves on. The stateful ScoreScreen collects the view model's state and
 * forwards each toggle and the submit tap to the view model, keyed by the round number. It never
 * navigates on a tap: a LaunchedEffect watches the state and navigates once the game or round
 * reaches a finished state. The stateless overload only lays out the card and the Next button.
 * GameCard draws one tappable row per word, and each row's search icon opens a URL from the view
 * model in a Custom Tab.
 */
package net.quadetec.quadetec.ui.screens.game.score

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Word
import net.quadetec.quadetec.ui.components.HaMCard
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.NextButton
import net.quadetec.quadetec.ui.components.PreviewHaM
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

/**
 * Wiring layer between the view model and the stateless overload below, which holds all the
 * layout.
 */
@Composable
fun ScoreScreen(
    viewModel: GameViewModel,
    navigateToScoreOverview: (gameId: Long) -> Unit,
    navigateToWinner: (gameId: Long) -> Unit
) {
    val gameState by viewModel.state.collectAsState()
    val game = gameState.game
    val currentRound = gameState.currentRound
    val context = LocalContext.current

    // The effect is keyed on the whole state, so it reruns on every new state. game.finished is
    // checked first, so a finished game goes to the winner even when the round is also FINISHED.
    // While game is null, nothing happens.
    LaunchedEffect(gameState) {
        if (game != null) {
            when {
                game.finished -> navigateToWinner(game.gameId)
                gameState.currentRound?.state == GameRound.State.FINISHED ->
                    navigateToScoreOverview(game.gameId)
            }
        }
    }

    // A null team, round or list becomes an empty string or list, so the screen can draw before
    // the state loads. Both round callbacks do nothing while currentRound is null.
    ScoreScreen(
        title = gameState.currentTeam?.name.orEmpty(),
        words = currentRound?.words.orEmpty(),
        guessed = currentRound?.guessed.orEmpty(),
        onGuessedWordChanged = { word, guessed ->
            currentRound?.also { viewModel.onGuessedWordChanged(it.round, word, guessed) }
        },
        onNextClicked = {
            currentRound?.also { viewModel.onSubmitScoreButtonClicked(it.round) }
        },
        onSearchMeaningClicked = { word ->
            CustomTabsIntent.Builder().build()
                .launchUrl(context, viewModel.getSearchMeaningUrl(word))
        }
    )
}

/**
 * Takes plain values and lambdas only, so the preview can render it without a view model.
 */
@Composable
fun ScoreScreen(
    title: String,
    words: List<Word>,
    guessed: List<Word>,
    onGuessedWordChanged: (Word, Boolean) -> Unit,
    onNextClicked: () -> Unit,
    onSearchMeaningClicked: (Word) -> Unit
) {
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(title = { Text(text = title) })
        }
    ) { innerPadding ->
        ScaffoldContentColumn(innerPadding) {
            // With no words the card is left out, but the Next button still shows and still
            // submits.
            if (words.any()) {
                GameCard(
                    words = words,
                    guessed = guessed,
                    onGuessedWordChanged = onGuessedWordChanged,
                    onSearchMeaningClicked = onSearchMeaningClicked
                )
            }
            // Takes up the remaining height so the Next button sits at the bottom of the column.
            Spacer(Modifier.weight(1f))
            NextButton(onClick = onNextClicked)
        }
    }
}

@Suppress("DEPRECATION_ERROR")
@Composable
private fun GameCard(
    words: List<Word>,
    guessed: List<Word>,
    onGuessedWordChanged: (word: Word, guessed: Boolean) -> Unit,
    onSearchMeaningClicked: (Word) -> Unit
) {
    HaMCard(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .fillMaxWidth(),
        contentPadding = PaddingValues(vertical = MaterialTheme.spacing.medium)
    ) {
        // Rows follow the order of words. The guessed check uses Word's equals, not object
        // identity.
        words.forEach { word ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The row keeps no state of its own. A word already in guessed sends false
                        // and any other word sends true. The checkbox and strike-through only
                        // change once the caller passes back an updated guessed list.
                        onGuessedWordChanged(word, word !in guessed)
                    }
                    .padding(
                        horizontal = MaterialTheme.spacing.small,
                        vertical = MaterialTheme.spacing.medium
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val isGuessed = word in guessed
                Icon(
                    painter = painterResource(
                        if (isGuessed) R.drawable.checkbox_selected else R.drawable.checkbox_unselected
                    ),
                    contentDescription = null
                )
                Spacer(Modifier.width(MaterialTheme.spacing.small))
                Text(
                    text = word.word,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headlineMedium.copy(
                        textDecoration = if (isGuessed) TextDecoration.LineThrough else TextDecoration.None
                    )
                )
                // The icon has its own clickable with an unbounded ripple, so its ripple is not
                // clipped to the small icon. A tap on the icon opens the search rather than
                // toggling the row.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.ic_search_meaning),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(bounded = false)
                    ) {
                        onSearchMeaningClicked(word)
                    }
                )
            }
        }
    }
}

@PreviewHaM
@Composable
private fun PreviewScoreScreen() {
    // The first four preview words are marked guessed, so the preview shows both the checked,
    // struck-through style and the plain one.
    QuadeTecTheme {
        ScoreScreen(
            title = "Halfers",
            words = allWordsPreview,
            guessed = allWordsPreview.take(4),
            onGuessedWordChanged = { _, _ -> },
            onNextClicked = {},
            onSearchMeaningClicked = {}
        )
    }
}
