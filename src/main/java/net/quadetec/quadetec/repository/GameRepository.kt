/*
 * Converts between database entities and domain models through the mapper objects, so callers work
 * only with Game and Team. Creating a game first deletes all stored games, then inserts the new
 * one with its teams. Rounds and their word links are written together, and the finished flag is
 * set afterwards.
 */
package net.quadetec.quadetec.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.quadetec.quadetec.database.dao.GameDao
import net.quadetec.quadetec.database.dao.GameRoundDao
import net.quadetec.quadetec.database.entity.GameEntity
import net.quadetec.quadetec.database.entity.GameRoundWordCrossRef
import net.quadetec.quadetec.model.Game
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.model.mapper.GameMapper
import net.quadetec.quadetec.model.mapper.GameRoundMapper
import net.quadetec.quadetec.model.mapper.TeamMapper

class GameRepository(
    private val gameDao: GameDao,
    private val gameRoundDao: GameRoundDao,
) {
    suspend fun createNewGame(teams: List<Team>): Long {
        // delete old games
        gameDao.deleteAll()
        return gameDao.insertNewGame(GameEntity(), teams.map { with(TeamMapper) { it.toTeamWithPlayersEntity() } })
    }

    suspend fun getGame(gameId: Long): Game {
        // requireNotNull throws IllegalArgumentException when no game matches gameId.
        return with(GameMapper) { requireNotNull(gameDao.getGame(gameId)).toDomain() }
    }

    /**
     * A null row from the DAO stays null, so observers see no active game rather than an error.
     */
    fun getActiveGame(): Flow<Game?> = gameDao.getActiveGame().map { it?.let { game -> with(GameMapper) { game.toDomain() } } }

    suspend fun getTeam(teamId: Long): Team {
       // Throws IllegalArgumentException when teamId matches no team.
       return with(TeamMapper) { requireNotNull(gameDao.getTeam(teamId)).toDomain() }
    }

    suspend fun updateGameRounds(game: Game) {
        gameRoundDao.insertGameRoundsWithWords(
           rounds = game.rounds.map { with(GameRoundMapper) { it.toEntity() } },
            words = game.rounds.flatMap { round -> round.words.map { GameRoundWordCrossRef(it.id, round.gameId, round.round) } }
        )
        if (game.finished) {
            // This path only sets the flag to true; clearing it back to false happens in
            // resetGame.
            gameDao.updateFinishedState(game.gameId, true)
        }
    }

    /**
     * Only the finished flag and rounds, with their words, are cleared; the game row and its teams
     * remain.
     */
    suspend fun resetGame(gameId: Long) {
        gameDao.updateFinishedState(gameId, false)
        gameRoundDao.deleteRounds(gameId)
        gameRoundDao.deleteRoundWords(gameId)
    }
}
