/*
 * Writes word–tag links in bulk, and a link with an existing key replaces the stored one.
 */
package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import net.quadetec.quadetec.database.entity.WordTagCrossRef

@Dao
interface WordTagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWordTags(wordTags: List<WordTagCrossRef>)
}
