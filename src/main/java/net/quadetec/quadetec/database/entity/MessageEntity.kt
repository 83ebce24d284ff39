package net.quadetec.quadetec.database.entity

import androidx.room.Entity

/**
 * Keyed by lang, so there is at most one message per language.
 */
@Entity(tableName = "messages", primaryKeys = ["lang"])
data class MessageEntity(
    val lang: String,
    val title: String,
    val content: String,
)
