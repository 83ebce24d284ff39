/*
 * Holds the setup screen's state, which starts with two generated teams, and appends numbered
 * default teams, each with two numbered players and random orders.
 */
package net.quadetec.quadetec.ui.screens.setupgame

import kotlin.random.Random
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.ui.navigation.Screen

data class SetupGameState(
    val teams: List<Team> = emptyList<Team>().addDefaultTeams(amount = 2),
    val editTeamIndex: Int? = null,
    val activeScreen: Screen.SetupGame = Screen.SetupGame.NewGame
)

fun List<Team>.addDefaultTeams(amount: Int = 1): List<Team> {
    /**
     * With amount zero, an unchanged copy of the teams comes back.
     */
    require(amount >= 0) { "Amount must be non-negative" }

    val mutableList = this.toMutableList()

    repeat(amount) {
        // Numbering continues from the current list: after one team with two players, this adds
        // "Team 2" with "Player 3" and "Player 4".
        val teamName = "Team ${mutableList.size + 1}"
        // Orders are non-negative and below Int.MAX_VALUE.
        val teamOrder = Random.nextInt(0, Int.MAX_VALUE)
        val playerOne =
            Player(name = "Player ${mutableList.sumOf { it.players.size } + 1}", order = Random.nextInt(0, Int.MAX_VALUE))
        val playerTwo =
            Player(name = "Player ${mutableList.sumOf { it.players.size } + 2}", order = Random.nextInt(0, Int.MAX_VALUE))

        mutableList.add(Team(name = teamName, order = teamOrder, players = listOf(playerOne, playerTwo)))
    }

    return mutableList
}
