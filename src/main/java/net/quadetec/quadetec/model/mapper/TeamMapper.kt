/*
 * Converts teams between the domain form and the stored forms. A team's players go through
 * PlayerMapper in both directions, so they travel with the team.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.TeamEntity
import net.quadetec.quadetec.database.entity.TeamWithPlayers
import net.quadetec.quadetec.model.Team

object TeamMapper {
    fun Team.toEntity() = TeamEntity(
        id = id,
        gameId = gameId,
        name = name,
        order = order
    )

    /**
     * Builds the team row and one row per player together, for saving a team with its players.
     */
    fun Team.toTeamWithPlayersEntity() = TeamWithPlayers(
        team = toEntity(),
        players = players.map { with(PlayerMapper) { it.toEntity() } }
    )

    fun TeamWithPlayers.toDomain() = Team(
        id = team.id,
        gameId = team.gameId,
        name = team.name,
        order = team.order,
        players = players.map { with(PlayerMapper) { it.toDomain() } }
    )
}
