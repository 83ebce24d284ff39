package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Each word-tag pair is stored at most once per language of the word, and its rows are removed when
 * either the word or the tag is deleted.
 */
@Entity(
    primaryKeys = ["wordId", "tagId", "languageId"],
    foreignKeys = [
        ForeignKey(entity = WordEntity::class, parentColumns = ["id"], childColumns = ["wordId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = TagEntity::class, parentColumns = ["id"], childColumns = ["tagId"], onDelete = ForeignKey.CASCADE),
    ],
)
data class WordTagCrossRef(
    val wordId: Int,
    val tagId: Int,
    val languageId: Int,
    val difficulty: Int = DEFAULT_DIFFICULTY,
) {
    companion object {
        /**
         * No source gives a word's difficulty, so every link stores this one.
         */
        const val DEFAULT_DIFFICULTY = 0
    }
}
