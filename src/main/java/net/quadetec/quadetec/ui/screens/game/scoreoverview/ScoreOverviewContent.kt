/*
 * Lays out the score overview in a Column, from top to bottom: a centered headline built from the
 * state's win string, a primary button, and a card for the game that fills the remaining height.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.PrimaryActionButton
import net.quadetec.quadetec.ui.screens.game.GameState
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun ColumnScope.ScoreOverviewContent(
    state: GameState,
    onNextClicked: () -> Unit,
    onTeamClicked: (teamId: Long) -> Unit
) {
    // Returns early when the state holds no game, so the button and card below always get a
    // non-null game.
    val game = state.game ?: return
    val context = LocalContext.current
    Text(
        text = state.getWinString(context),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge,
    )

    // The label reads rematch once the game is finished and next otherwise, while onNextClicked
    // handles both.
    PrimaryActionButton(
        modifier = Modifier.padding(top = MaterialTheme.spacing.xxlarge),
        text = stringResource(
            if (game.finished) R.string.score_overview_rematch else R.string.action_next
        ),
        onClick = onNextClicked
    )

    // weight(1f) hands the card all the Column height that the headline and button leave.
    ScoreOverviewCard(
        modifier = Modifier
            .weight(1f)
            .padding(top = MaterialTheme.spacing.large),
        game = game,
        onTeamClicked = onTeamClicked
    )
}
