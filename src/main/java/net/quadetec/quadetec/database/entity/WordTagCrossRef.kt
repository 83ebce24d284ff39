package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Each word-tag pair is stored at most once, and its rows are removed when either the word or the
 * tag is deleted.
 */
@Entity(
    primaryKeys = ["wordId", "tagId"],
    foreignKeys = [
        ForeignKey(entity = WordEntity::class, parentColumns = ["wordId"], childColumns = ["wordId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = TagEntity::class, parentColumns = ["tagId"], childColumns = ["tagId"], onDelete = ForeignKey.CASCADE),
    ],
    tableName = "word_tag",
)
data class WordTagCrossRef(val wordId: Int, val tagId: Int)
