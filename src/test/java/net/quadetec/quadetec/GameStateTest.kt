/*
 * Builds games of three teams of two players, in which each finished round marks the first n of
 * three words as guessed. It then checks three things: the next player GameState picks, the scores
 * and top ties Game reports, and the text shown between turns, read through the Robolectric app
 * context.
 */
package net.quadetec.quadetec

import androidx.test.core.app.ApplicationProvider
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.model.Word
import net.quadetec.quadetec.ui.screens.game.GameState
import net.quadetec.quadetec.ui.screens.game.getEqualScores
import net.quadetec.quadetec.ui.screens.game.getScores
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Whose turn is next, the scores and the texts between turns.
 */
@RunWith(RobolectricTestRunner::class)
class GameStateTest {
    /**
     * Player ids are the team number times ten plus the player number, so team 2's first player
     * has id 21 and name P21, the name the turn text expects.
     */
    private val teams = (1..3).map { t ->
        Team(id = t.toLong(), name = "Team $t", order = t, players = (1..2).map { Player(id = t * 10L + it, name = "P$t$it", order = it, teamId = t.toLong()) })
    }
    private val words = (1..3).map { Word(it, "w$it") }

    private fun player(team: Int, number: Int) = teams[team - 1].players[number - 1]

    /** Rounds played in turn by the given players, the n-th guessing the n-th count of words. */
    private fun game(vararg turns: Pair<Player, Int>, finished: Boolean = false) = Game(
        gameId = 1,
        teams = teams,
        rounds = turns.mapIndexed { round, (player, guessed) -> GameRound(1, round, player, words, GameRound.State.FINISHED, words.take(guessed)) },
        finished = finished,
    )

    private fun next(game: Game) = GameState(game).getNextPlayer().player

    @Test
    fun teamsTakeTurnsAndEachTeamsPlayersRotate() {
        val firstRound = arrayOf(player(1, 1) to 0, player(2, 1) to 0, player(3, 1) to 0)
        assertEquals(player(2, 1), next(game(player(1, 1) to 0)))
        // After every team's first player has played, team 1's second player follows, so teams
        // alternate each turn and a team's next player comes up only once every team has played.
        assertEquals(player(1, 2), next(game(*firstRound)))
        // After all six players the order wraps back to team 1's first player.
        assertEquals(player(1, 1), next(game(*firstRound, player(1, 2) to 0, player(2, 2) to 0, player(3, 2) to 0)))
    }

    @Test
    fun scoresRankTeamsAndTiesShareTheTop() {
        val game = game(player(1, 1) to 2, player(2, 1) to 3, player(3, 1) to 3)
        // Team 1 guessed 2 words and teams 2 and 3 guessed 3 each, so the scores come out highest
        // first as 3, 3, 2.
        assertEquals(listOf(3, 3, 2), game.getScores().map { it.score })
        // Only the teams sharing the top score are listed, in team order.
        assertEquals(listOf("Team 2", "Team 3"), game.getEqualScores().map { it.teamName })
    }

    @Test
    fun theTextBetweenTurnsNamesTheNextPlayerTheWinnerOrATie() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // While the game is unfinished, the text names the next player, P21 after team 1's first
        // turn.
        assertEquals(context.getString(R.string.score_overview_body, "P21"), GameState(game(player(1, 1) to 1)).getWinString(context))
        val won = game(player(1, 1) to 3, player(2, 1) to 1, player(3, 1) to 0, finished = true)
        // With a single top score, 3 for team 1, the finished game names that team.
        assertEquals(context.getString(R.string.winner_body, "Team 1"), GameState(won).getWinString(context))
        val tie = game(player(1, 1) to 3, player(2, 1) to 3, player(3, 1) to 0, finished = true)
        // Tied top scores give the tie text, with the team names joined by " en ".
        assertEquals(context.getString(R.string.score_overview_equal, "Team 1 en Team 2"), GameState(tie).getWinString(context))
    }
}
