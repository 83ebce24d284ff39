/*
 * Room row for a word, keyed by a caller-supplied id stored in column id; done starts false.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class WordEntity(
    @PrimaryKey @ColumnInfo(name = "id") val wordId: Int,
    val word: String,
    val done: Boolean = false,
)
