/*
 * Room table of teams, each tied to a game row and deleted with it when that game is deleted.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique (gameId, order) index lets each order value occur once per game, so inserting a
 * second team with the same order in one game fails.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = GameEntity::class,
        parentColumns = ["id"],
        childColumns = ["gameId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [
        Index(
            value = [
                "gameId",
                "order"
            ],
            orders = [
                Index.Order.ASC,
                Index.Order.ASC
            ],
            unique = true,
        ),
        Index(value = ["gameId"])]
)
/**
 * An id left at the default 0 makes Room assign the next id on insert.
 */
data class TeamEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val gameId: Long,
    val name: String,
    val order: Int
)
