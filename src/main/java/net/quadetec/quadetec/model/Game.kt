/*
 * Immutable record of a game's teams, rounds and finished flag.
 */
package net.quadetec.quadetec.model

data class Game(
        val gameId: Long = 0L,
        val teams: List<Team>,
        val rounds: List<GameRound> = emptyList(),
        val finished: Boolean = false)
