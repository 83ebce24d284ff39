package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import net.quadetec.quadetec.database.entity.TagEntity

@Dao
interface TagDao {

    /**
     * Rows are matched by primary key; the result is the number of rows updated.
     */
    @Update
    suspend fun updateTags(tags: List<TagEntity>): Int?

    @Query("UPDATE TagEntity SET isSelected = :selected WHERE id = :tagId")
    suspend fun setSelectedTag(tagId: Int, selected: Boolean)

    /**
     * A tag already stored is updated in place, so its word links stay.
     */
    @Upsert
    suspend fun insertTags(tags: List<TagEntity>)

    @Query("SELECT * FROM TagEntity")
    suspend fun getAllTags(): Array<TagEntity>

    /**
     * Grouping by tagId returns each tag linked in this language once, sorted by name; the Flow
     * emits again when either table changes.
     */
    @Transaction
    @Query("Select t.* FROM TagEntity t INNER JOIN WordTagCrossRef wt on t.id=wt.tagId WHERE wt.languageId = :languageId group by wt.tagId ORDER BY name ASC")
    fun getTagsByLanguage(languageId: Int): Flow<List<TagEntity>>
}
