/*
 * Holds the game screen's state: the loaded game, selected team, an optional interstitial ad and
 * the remove-ads dialog flag. The last round is read as the current one, and the current team and
 * player follow from it. getNextPlayer moves to the next team by order and, within that team, to
 * the player after its previous one. getWinString uses it to name who plays next, or names the
 * winners once the game is finished. Most members require a non-null game.
 */
package net.quadetec.quadetec.ui.screens.game

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.model.TeamPlayer

data class GameState(
    val game: Game? = null,
    val selectedTeamId: Long? = null,
    val interstitialAd: InterstitialAd? = null,
    val showRemoveAdsDialog: Boolean = false,
) {
    /**
     * last() throws if the game has no rounds.
     */
    val currentRound: GameRound?
        get() = game?.rounds?.last()

    /**
     * first throws when no team matches the current player's teamId, including when there is no
     * current round.
     */
    val currentTeam: Team?
        get() = game?.teams?.first { it.id == currentRound?.player?.teamId }

    val currentPlayer: Player?
        get() = currentRound?.player

    var nextTeam: Team? = null
        private set

    /**
     * Gets the next team/player. Either in the current round or in the next round
     *
     */
    fun getNextPlayer(gameRound: GameRound = requireNotNull(currentRound)): TeamPlayer {
        val currentGame = requireNotNull(game)
        val allTeams = currentGame.teams.sortedBy { it.order }
        // Index of the team after the current one; with 3 teams and the current team at index 2,
        // this gives 3, which is outside the list, so play wraps to the first team.
        val currentTeamIndex = allTeams.indexOf(requireNotNull(currentTeam)) + 1
        val newTeam = if (currentTeamIndex in allTeams.indices) {
            allTeams[currentTeamIndex]
        } else {
            allTeams.first()
        }
        val allPlayers = newTeam.players.sortedBy { it.order }
        // Teams play in turn, so the new team last played one full turn of all teams ago.
        val previousRound = currentGame.rounds.firstOrNull { it.round == (gameRound.round + 1 - allTeams.size) }
        // When no earlier round exists, for example round 2 with 3 teams looks for round 0,
        // indexOfFirst gives -1, so index 0 selects the first player.
        val currentPlayerIndex = allPlayers.indexOfFirst { it == previousRound?.player } + 1
        val nextPlayer = if (currentPlayerIndex in allPlayers.indices) {
            allPlayers[currentPlayerIndex]
        } else {
            allPlayers.first()
        }
        return TeamPlayer(team = newTeam, player = nextPlayer)
    }

    fun getWinString(context: Context): String {
        val currentGame = requireNotNull(game)
        return if (currentGame.finished) {
            val winningTeams = currentGame.getEqualScores()
            // Starts from the top scorer's name; a tie replaces this with a message naming every
            // tied team.
            var text = context.getString(R.string.winner_body, winningTeams.first().teamName)

            if (winningTeams.size > 1) {
                val teamNames = winningTeams.map { it.teamName }.joinToString(" en ")
                text = context.getString(R.string.score_overview_equal, teamNames)
            }
            return text
        } else {
            // While the game is still running, the text names the player who plays next.
            val nextPlayer = getNextPlayer()
            context.getString(R.string.score_overview_body, nextPlayer.player.name)
        }
    }
}
