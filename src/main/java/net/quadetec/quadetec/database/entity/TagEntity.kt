package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room needs a type converter to store the translations map.
 */
@Entity(tableName = "tags")
data class TagEntity(
    @PrimaryKey val tagId: Int,
    val tag: String,
    val user: Boolean,
    val selected: Boolean,
    val translations: Map<Int, String>,
)
