/*
 * Stores words and reads them through their tag links, filtered by tag, language and difficulty.
 */
package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.quadetec.quadetec.database.entity.WordEntity

@Dao
interface WordDao {

    /**
     * A word whose key is already stored is skipped silently, and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWords(words: List<WordEntity>)

    /**
     * Emits true as soon as any word row exists.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM WordEntity)")
    fun hasWords(): Flow<Boolean>

    @Transaction
    @Query("""
        SELECT DISTINCT w.*
        FROM WordEntity w
        INNER JOIN WordTagCrossRef wtr ON w.id = wtr.wordId
        WHERE wtr.tagId IN (:tagIds)
        AND wtr.languageId = :languageId
        AND wtr.difficulty = :difficulty
        """
    )
    /**
     * The query has no ORDER BY or LIMIT, so it returns every matching word. DISTINCT keeps a word
     * carrying two of the given tags to one row, and an empty tagIds list matches nothing.
     */
    suspend fun getRandomWords(tagIds: List<Int>, languageId: Int, difficulty: Int): List<WordEntity>
}
