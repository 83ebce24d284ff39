package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Upsert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.quadetec.quadetec.database.entity.MessageEntity

@Dao
interface MessageDao {

    /**
     * Emits null when no row matches, and emits again on every change to the table.
     */
    @Query("SELECT * FROM MessageEntity where language = :lang")
    fun getMessageByLanguage(lang: String): Flow<MessageEntity?>

    /**
     * A message for a language already stored replaces the stored one.
     */
    @Upsert
    suspend fun insertMessages(messages: List<MessageEntity>)
}
