/*
 * Shows the scores after a game round. The stateful overload collects the game view model's state,
 * reacts to round-state changes and to one-off view model events, loads an interstitial ad and
 * shows it once the round is FINISHED. It then passes the plain state and its callbacks to the
 * stateless overload, which draws the scaffold and the score card. The card numbers teams from one
 * in the order getScores returns them, and each row picks its rank marker and colours from that
 * number.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.ui.components.HaMSnackbarHost
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.dialog.subscription.RemoveAdsRequestDialog
import net.quadetec.quadetec.ui.screens.game.GameState
import net.quadetec.quadetec.ui.screens.game.GameViewModel
import net.quadetec.quadetec.ui.screens.game.ScoreState
import net.quadetec.quadetec.ui.screens.game.getScores
import net.quadetec.quadetec.ui.theme.Gray50
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.Yellow50
import net.quadetec.quadetec.ui.theme.labelXLarge
import net.quadetec.quadetec.ui.theme.smallTopOnly
import net.quadetec.quadetec.ui.theme.spacing
import net.quadetec.quadetec.ui.util.getActivity
import net.quadetec.quadetec.ui.util.showInterstitial

@Composable
fun ScoreOverviewScreen(
    viewModel: GameViewModel,
    navigateToHome: () -> Unit,
    navigateToNextPlayer: (gameId: Long) -> Unit,
    navigateToTeam: (teamId: Long) -> Unit,
    navigateToSubscriptionSucceeded: () -> Unit,
) {
    // Each new emission of the view model state recomposes this function, so game and currentRound
    // below always reflect the latest state.
    val state by viewModel.state.collectAsState()

    val game = state.game
    val currentRound = state.currentRound

    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on the round's state, so this effect restarts each time that state changes. When it
    // becomes PREPARE, the effect navigates to the next player for this game. It does nothing if
    // game is null.
    LaunchedEffect(currentRound?.state) {
        if (state.currentRound?.state == GameRound.State.PREPARE) {
            game?.let {
                navigateToNextPlayer(it.gameId)
            }
        }
    }

    // Keyed on Unit, so this runs once while the screen stays in composition. An ad is requested
    // only if none is held in state and the context resolves to an activity; otherwise the step is
    // skipped silently.
    LaunchedEffect(Unit) {
        if (state.interstitialAd == null) {
            val activity = context.getActivity()
            if (activity != null) {
                viewModel.loadInterstitialAd(activity)
            }
        }
    }
    // Collects view model events for as long as this screen is composed and stops when it leaves
    // composition. The collector gets the success navigation callback, the snackbar host and the
    // context.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            ScoreOverviewSubscriptionCollector(navigateToSubscriptionSucceeded, snackbarHostState, context)
        )
    }

    // Keyed on the ad, so this effect reruns when a loaded ad arrives in state. The ad is shown
    // only if the round is FINISHED and an activity is available. Dismissal and show failures are
    // reported back to the view model through the two action objects.
    LaunchedEffect(state.interstitialAd) {
        if (state.currentRound?.state == GameRound.State.FINISHED) {
            context.getActivity()?.also { activity ->
                state.interstitialAd?.showInterstitial(
                    activity = activity,
                    onDismissed = InterstitialAdDismissedAction(viewModel),
                    onFailedToShow = FailedToShowInterstitialAction(viewModel),
                )
            }
        }
    }

    // The dialog stays visible while the state flag is set. Accepting it needs an activity, and
    // the tap is ignored if the context has none.
    if (state.showRemoveAdsDialog) {
        RemoveAdsRequestDialog(
            onAccepted = {
                context.getActivity()?.also { activity ->
                    viewModel.onAcceptRemoveAdsDialog(activity)
                }
            },
            onDismiss = viewModel::onDismissRemoveAdsDialog,
        )
    }

    // The next callback passes the current round's number to the view model. With no current
    // round, the click does nothing.
    ScoreOverviewScreen(
        state = state,
        snackbarHostState = snackbarHostState,
        onNextClicked = { currentRound?.also { viewModel.onNextRoundButtonClicked(it.round) } },
        onNavigateToHomeClicked = navigateToHome,
        onTeamClicked = { teamId -> navigateToTeam(teamId) }
    )
}

/**
 * Stateless layout that can be driven by any GameState. The top bar holds the title and an exit
 * button that calls onNavigateToHomeClicked. The snackbar host is bound to the given state, and
 * the content is padded medium at the sides and xxlarge at the top.
 */
@Composable
fun ScoreOverviewScreen(
    state: GameState,
    snackbarHostState: SnackbarHostState,
    onNextClicked: () -> Unit,
    onNavigateToHomeClicked: () -> Unit,
    onTeamClicked: (teamId: Long) -> Unit,
) {
    // ScoreOverviewContent shows the win text, the next or rematch button and the score card; with no
    // game it shows nothing.
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.score_overview_app_bar_title),
                        style = MaterialTheme.typography.headlineSmall
                    )
                },
                actions = {
                    TextButton(
                        onClick = onNavigateToHomeClicked,
                        content = { Text(text = stringResource(id = R.string.score_overview_app_bar_exit)) })
                }
            )
        },
        snackbarHost = { HaMSnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            ScaffoldContentColumn(
                innerPadding = innerPadding,
                contentPadding = PaddingValues(
                    start = MaterialTheme.spacing.medium,
                    end = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.xxlarge,
                ),
                content = {
                    ScoreOverviewContent(state, onNextClicked, onTeamClicked)
                }
            )
        }
    )
}

/**
 * Card showing a centered header, column headings, and one clickable row per team score.
 */
@Composable
internal fun ScoreOverviewCard(
    modifier: Modifier = Modifier,
    game: Game,
    onTeamClicked: (teamId: Long) -> Unit,
) {
    // The top-only shape is clipped after fillMaxWidth, so only the card's upper corners are
    // rounded.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.smallTopOnly),
    ) {
        Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {

            // The header text sits between two dividers of equal weight. The lines share the
            // leftover width equally, which keeps the text centered.
            Row(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.spacing.medium,
                    vertical = MaterialTheme.spacing.small
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Divider(modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface)
                Text(
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
                    text = stringResource(id = R.string.score_overview_header),
                    style = MaterialTheme.typography.labelXLarge,
                )
                Divider(modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface)
            }

            // Mirrors ScoreRow's layout so the headings line up above the values. The fixed spacer
            // stands in for the rank marker and the weight-3 spacer for the team name. Round and
            // points then take weight 1 each. Start, end and bottom padding match the rows too.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.spacing.medium,
                        end = MaterialTheme.spacing.medium,
                        bottom = MaterialTheme.spacing.small
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(MaterialTheme.spacing.scoreOverviewCircle))
                Spacer(modifier = Modifier.weight(3f))
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.score_overview_round),
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.score_overview_points),
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                )
            }

            // Rank is index plus one, so it follows list order only. Two teams with equal scores
            // still get different numbers, for example 2 and 3.
            game.getScores().forEachIndexed { index, score ->
                ScoreRow(position = index + 1, state = score) { teamId ->
                    onTeamClicked(teamId)
                }
            }
        }
    }
}

/**
 * Draws one team line. Tapping anywhere in the row reports this row's team id.
 */
@Composable
fun ScoreRow(position: Int, state: ScoreState, onClick: (teamId: Long) -> Unit) {
    // Circle colour by rank: first yellow, second inverse surface, all others gray
    val circleColor = when (position) {
        // For example, position 2 gives inverseSurface and position 5 gives Gray50.
        1 -> Yellow50
        2 -> MaterialTheme.colorScheme.inverseSurface
        else -> Gray50
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(state.teamId) }
            .padding(
                start = MaterialTheme.spacing.medium,
                end = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.small
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rank 1 shows the cup image in place of a numbered circle. Its content description is the
        // position, "1".
        if (position == 1) {
            Image(
                modifier = Modifier.size(MaterialTheme.spacing.scoreOverviewCircle),
                painter = painterResource(id = R.drawable.ic_winner_cup_with_bg),
                contentDescription = position.toString(),
            )
        } else {
            // Other ranks get a filled circle of the same size with the number centered in it, so
            // the rows stay aligned with the header spacer.
            Box(
                modifier = Modifier
                    .size(MaterialTheme.spacing.scoreOverviewCircle)
                    .clip(CircleShape)
                    .background(color = circleColor),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = position.toString(),
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                    style = MaterialTheme.typography.labelXLarge.copy(fontWeight = FontWeight.Bold)
                )
            }
        }

        // The name takes weight 3, matching the header's spacer. Ranks 1 and 2 use onSurface, and
        // any lower rank is drawn in Gray50.
        Text(
            modifier = Modifier
                .weight(3f)
                .padding(horizontal = MaterialTheme.spacing.medium),
            text = state.teamName,
            color = if (position <= 2) {
                MaterialTheme.colorScheme.onSurface
            } else {
                Gray50
            },
            style = MaterialTheme.typography.labelXLarge.copy(fontWeight = FontWeight.Bold)
        )
        // Rounds column of weight 1, under the round heading. It uses the primary colour for the
        // top two ranks.
        Text(
            modifier = Modifier.weight(1f),
            text = state.rounds.toString(),
            color = if (position <= 2) {
                MaterialTheme.colorScheme.primary
            } else {
                Gray50
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelXLarge,
        )
        // Score column of weight 1, under the points heading, with the same colour rule as the
        // rounds column.
        Text(
            modifier = Modifier.weight(1f),
            text = state.score.toString(),
            color = if (position <= 2) {
                MaterialTheme.colorScheme.primary
            } else {
                Gray50
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelXLarge,
        )
    }
}

/**
 * The preview wraps an empty theme block, so it renders none of the screen's content.
 */
@Preview
@Composable
private fun PreviewScoreOverviewScreen() {
    QuadeTecTheme {
    }
}
