/*
 * Room table of languages keyed by a supplied, non-generated integer id.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LanguageEntity(
    @PrimaryKey val languageId: Int,
    val name: String
)
