package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "word")
class WordEntity(
    @PrimaryKey val wordId: Int,
    val word: String,
    val done: Boolean = false,
)
