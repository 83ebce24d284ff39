/*
 * Converts stored games into domain games, and domain games back into their stored game row.
 * Loaded teams are mapped first, so their players can be used to resolve each round's player.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.GameEntity
import net.quadetec.quadetec.database.entity.GameWithTeamsAndRounds
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.model.GameRound

object GameMapper {
    fun GameWithTeamsAndRounds.toDomain(): Game {
        val teams = this.teams.map { with(TeamMapper) { it.toDomain() } }
        // Players from all teams are pooled so a round's player id can match anyone in the game.
        val players = teams.map { it.players }.flatten()

        return Game(
            gameId = game.gameId,
            teams = teams,
            finished = game.finished,
            rounds = rounds
                .map { with(GameRoundMapper) { it.toDomain(players) } }
                .sortedBy(GameRound::round)
        )
    }

    /**
     * Only the id and finished flag are written; teams and rounds are not part of this entity.
     */
    fun Game.toEntity() = GameEntity(
        gameId = gameId,
        finished = finished
    )
}
