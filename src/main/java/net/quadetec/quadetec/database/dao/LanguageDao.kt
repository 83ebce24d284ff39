/*
 * Reads all languages, or one by exact name (null when none matches). Its upsert updates languages
 * already stored instead of adding them twice.
 */
package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Upsert
import androidx.room.Query
import net.quadetec.quadetec.database.entity.LanguageEntity

@Dao
interface LanguageDao {
    @Query("SELECT * FROM LanguageEntity")
    suspend fun getLanguages(): Array<LanguageEntity>

    @Query("SELECT * FROM LanguageEntity WHERE name = :name")
    suspend fun getLanguageByName(name: String): LanguageEntity?

    @Upsert
    suspend fun insertLanguages(languages: List<LanguageEntity>)
}
