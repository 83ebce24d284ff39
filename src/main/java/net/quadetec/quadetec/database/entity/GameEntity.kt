/*
 * Room table of games, each with a generated id, a finished flag and a creation time in epoch
 * milliseconds.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GameEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val gameId: Long = 0,
    @ColumnInfo(name = "isFinished") val finished: Boolean = false,
    val creationDate: Long = System.currentTimeMillis(),
)
