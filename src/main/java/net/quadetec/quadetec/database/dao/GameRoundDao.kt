/*
 * Stores the rounds of a game together with their word links, and clears both by game id.
 */
package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import net.quadetec.quadetec.database.entity.GameRoundEntity
import net.quadetec.quadetec.database.entity.GameRoundWordCrossRef

@Dao
interface GameRoundDao {
    /**
     * REPLACE: a round stored again overwrites its earlier state.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGameRounds(rounds: List<GameRoundEntity>)

    /**
     * Rounds are written before their word links, in one transaction, so either both lists are
     * stored or neither is.
     */
    @Transaction
    suspend fun insertGameRoundsWithWords(rounds: List<GameRoundEntity>, words: List<GameRoundWordCrossRef>, ) {
        insertGameRounds(rounds)
        insertWordGameRound(words)
    }
    /**
     * A link with an existing key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWordGameRound(gameRoundWord: List<GameRoundWordCrossRef>)

    /**
     * This removes only rounds, and deleteRoundWords must be called separately to clear the
     * matching links.
     */
    @Query("DELETE FROM GameRoundEntity where gameId=:gameId")
    suspend fun deleteRounds(gameId: Long)

    @Query("DELETE FROM gameround_word_cross_ref WHERE gameId = :gameId")
    suspend fun deleteRoundWords(gameId: Long)

}
