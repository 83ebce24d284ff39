/*
 * Room table holding one row per round of a game, keyed by game id plus round number.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.Index
import net.quadetec.quadetec.model.GameRound

@Entity(
    primaryKeys = ["gameId", "round"],
    indices = [
        Index(
            value = [
                "gameId",
                "round"
            ],
            orders = [
                Index.Order.ASC,
                Index.Order.ASC
            ],
            unique = true,
        )
    ]
)
/**
 * The state and the guessed list of Ints are not plain column types, so Room needs type converters
 * for them.
 */
data class GameRoundEntity(
    val gameId: Long,
    val round: Int,
    val playerId: Long,
    val state: GameRound.State,
    val guessed: List<Int>,
)
