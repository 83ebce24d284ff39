/*
 * Room table of tags keyed by a supplied id, with user and selected flags.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the Int-to-String translations map only through a type converter.
 */
@Entity
data class TagEntity(
    @PrimaryKey @ColumnInfo(name = "id") val tagId: Int,
    @ColumnInfo(name = "name") val tag: String,
    val user: Boolean,
    @ColumnInfo(name = "isSelected") val selected: Boolean,
    val translations: Map<Int, String>,
)
