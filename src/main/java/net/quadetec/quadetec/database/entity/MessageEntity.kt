/*
 * One message title and body per language, keyed by the language string.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["language"])
data class MessageEntity(
    @ColumnInfo(name = "language") val lang: String,
    val title: String,
    val content: String,
)
