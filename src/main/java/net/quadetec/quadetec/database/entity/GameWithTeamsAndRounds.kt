/*
 * Room loads a game row together with its teams and rounds, matching the game's id column against
 * each child's gameId; every team arrives with its players.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Embedded
import androidx.room.Relation

class GameWithTeamsAndRounds(
    @Embedded val game: GameEntity,
    @Relation(
        entity = TeamEntity::class,
        parentColumn = "id",
        entityColumn = "gameId"
    )
    val teams: List<TeamWithPlayers>,
    @Relation(
        entity = GameRoundEntity::class,
        parentColumn = "id",
        entityColumn = "gameId"
    )
    val rounds: List<GameRoundWithWords>,
)
