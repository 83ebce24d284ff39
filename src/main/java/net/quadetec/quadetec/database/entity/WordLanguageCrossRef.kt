/*
 * Room join table word_language that links words to languages; each word-language pair is stored
 * once, and deleting either the word or the language removes its rows.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    primaryKeys = ["wordId", "languageId"],
    foreignKeys = [
        ForeignKey(entity = WordEntity::class, parentColumns = ["id"], childColumns = ["wordId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = LanguageEntity::class, parentColumns = ["languageId"], childColumns = ["languageId"], onDelete = ForeignKey.CASCADE),
    ],
    tableName = "word_language",
)
data class WordLanguageCrossRef(val wordId: Int, val languageId: Int)
