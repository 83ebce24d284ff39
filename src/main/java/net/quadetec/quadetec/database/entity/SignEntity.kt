/*
 * A Room table whose rows hold nothing but an integer primary key.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SignEntity(@PrimaryKey val id: Int)
