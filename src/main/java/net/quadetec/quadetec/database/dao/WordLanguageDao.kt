/*
 * Writes word–language links in bulk, and a link whose key already exists replaces the stored row.
 */
package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import net.quadetec.quadetec.database.entity.WordLanguageCrossRef

@Dao
interface WordLanguageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWordLanguage(wordLanguage: List<WordLanguageCrossRef>)
}
