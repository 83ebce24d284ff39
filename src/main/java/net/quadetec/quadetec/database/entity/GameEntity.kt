package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A gameId of 0 makes Room assign the next id on insert.
 */
@Entity(tableName = "games")
data class GameEntity(
    @PrimaryKey(autoGenerate = true) val gameId: Long = 0,
    val finished: Boolean = false,
)
