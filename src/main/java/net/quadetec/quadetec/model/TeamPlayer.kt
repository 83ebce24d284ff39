/*
 * Pairs a team with a player; not a data class, so equality is by reference.
 */
package net.quadetec.quadetec.model

class TeamPlayer(
        val team: Team,
        val player: Player
)
