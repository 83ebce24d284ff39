/*
 * Shows one team's name over a header image, its players' names, and a back button. The first
 * `TeamScreen` collects the view model's state and passes the current team to the second overload,
 * which only renders what it is given. The screen recomposes whenever that state emits, and stays
 * blank while the team is null.
 */
package net.quadetec.quadetec.ui.screens.game.team

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.ui.components.PrimaryActionButton
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

/**
 * Stateful entry point that reads `viewModel.state`, so the layout below can be called without a
 * view model.
 */
@Composable
fun TeamScreen(viewModel: TeamViewModel, navigateUp: () -> Unit) {
    // The `by` delegate re-reads the collected value on each recomposition, so `team` is always
    // the latest emission.
    val team by viewModel.state.collectAsState()

    TeamScreen(team, navigateUp)
}

@Composable
fun TeamScreen(team: Team?, navigateUp: () -> Unit) {
    // `background` comes before `padding`, so the Scaffold inset area shows the primary color
    // while the padded interior takes the Surface's background color.
    Scaffold { padding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.primary)
                .padding(padding),
            color = MaterialTheme.colorScheme.background
        ) {
            // A null team draws nothing inside the Surface, with no placeholder.
            team?.also { team ->
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The Box centers and overlaps the name on top of the decorative header image.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(R.drawable.team_name_header_bg),
                            contentDescription = null
                        )
                        // The 82.dp horizontal padding narrows the name's width, so a long name
                        // wraps to at most two lines and then ends in an ellipsis.
                        Text(
                            text = team.name,
                            modifier = Modifier
                                .padding(horizontal = 82.dp)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.headlineMedium,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    // This and the matching spacer below share leftover height equally, which
                    // centers the player names between the header and the button.
                    Spacer(modifier = Modifier.weight(1f))
                    // One line per player, in list order; an empty list leaves only the two
                    // spacers.
                    team.players.forEach { player ->
                        Text(
                            text = player.name,
                            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small),
                            style = MaterialTheme.typography.headlineLarge,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The back action calls `navigateUp` directly, with no confirmation step.
                    PrimaryActionButton(
                        text = stringResource(R.string.action_back),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(MaterialTheme.spacing.medium),
                        onClick = navigateUp
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewTeamScreen() = QuadeTecTheme {
    // Sample team with two players, rendered inside the app theme for the preview.
    TeamScreen(Team(name = "Foxbirds", order = 0, players = listOf(Player(0, "Fox", 0), Player(1, "Bird", 1))), {})
}
