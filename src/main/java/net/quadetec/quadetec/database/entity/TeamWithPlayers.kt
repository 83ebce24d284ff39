/*
 * Room loads a team row with every player whose teamId equals its id.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TeamWithPlayers(
    @Embedded val team: TeamEntity,
    @Relation(parentColumn = "id", entityColumn = "teamId")
    val players: List<PlayerEntity>
)
