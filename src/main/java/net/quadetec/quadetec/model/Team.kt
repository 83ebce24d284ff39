/*
 * Immutable team record holding its players, which default to an empty list.
 */
package net.quadetec.quadetec.model

data class Team(
        val id: Long = 0,
        val gameId: Long = 0,
        val name: String,
        val order: Int,
        val players: List<Player> = emptyList()
)
