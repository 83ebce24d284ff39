/*
 * Room table of players, each tied to a team row and deleted with it when that team is deleted.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique (teamId, order) index lets each order value occur once per team, so inserting a
 * second player with the same order in one team fails.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = TeamEntity::class,
        parentColumns = ["id"],
        childColumns = ["teamId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [
        Index(
            value = [
                "teamId",
                "order"
            ],
            orders = [
                Index.Order.ASC,
                Index.Order.ASC
            ],
            unique = true,
        ),
        Index(value = ["teamId"])]
)
/**
 * An id left at the default 0 makes Room assign the next id on insert.
 */
data class PlayerEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val teamId: Long,
    val name: String,
    val order: Int
)
