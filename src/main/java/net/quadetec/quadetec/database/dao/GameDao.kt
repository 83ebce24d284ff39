/*
 * Writes and reads games together with their teams and players. A new game is saved through
 * insertNewGame, which links each team to the game and each player to its team by the ids the
 * inserts return. Reads either follow the newest game as a Flow or fetch one game or team by id.
 */
package net.quadetec.quadetec.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.quadetec.quadetec.database.entity.GameEntity
import net.quadetec.quadetec.database.entity.GameWithTeamsAndRounds
import net.quadetec.quadetec.database.entity.PlayerEntity
import net.quadetec.quadetec.database.entity.TeamEntity
import net.quadetec.quadetec.database.entity.TeamWithPlayers

@Dao
interface GameDao {
    /**
     * "Active" means the newest creationDate, finished or not; the Flow emits again whenever the
     * table changes.
     */
    @Transaction
    @Query("SELECT * FROM GameEntity ORDER BY creationDate DESC LIMIT 1")
    fun getActiveGame(): Flow<GameWithTeamsAndRounds>


    /**
     * All inserts share one transaction, so an ABORT conflict on any team or player rolls back the
     * game as well.
     */
    @Transaction
    suspend fun insertNewGame(game: GameEntity, teams: List<TeamWithPlayers>): Long {
        // The returned row id replaces any gameId or teamId the caller set on teams and players.
        // For example, a game stored as 7 gives each team gameId 7.
        val gameId = insertGame(game)
        teams.forEach { teamWithPlayers ->
            val teamId = insertTeam(teamWithPlayers.team.copy(gameId = gameId))
            insertPlayers(teamWithPlayers.players.map { player -> player.copy(teamId = teamId) })
        }
        return gameId
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertGame(game: GameEntity): Long

    /**
     * An id with no row updates nothing and raises no error.
     */
    @Query("UPDATE GameEntity SET isFinished=:finished WHERE id=:gameId")
    suspend fun updateFinishedState(gameId: Long, finished: Boolean)

    @Query("DELETE FROM GameEntity")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertTeam(team: TeamEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertPlayers(players: List<PlayerEntity>)

    /**
     * Returns null when no game has this id.
     */
    @Query("SELECT * FROM GameEntity WHERE id = :id")
    suspend fun getGame(id: Long): GameWithTeamsAndRounds?


    @Query("SELECT * FROM TeamEntity WHERE id = :id")
    suspend fun getTeam(id: Long): TeamWithPlayers?
}
