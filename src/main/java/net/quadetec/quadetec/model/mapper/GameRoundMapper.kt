/*
 * Converts stored rounds with their words into domain rounds and back. The stored round keeps its
 * guessed words only as ids, so those ids are matched against the round's words when loading.
 */
package net.quadetec.quadetec.model.mapper

import net.quadetec.quadetec.database.entity.GameRoundEntity
import net.quadetec.quadetec.database.entity.GameRoundWithWords
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Word

object GameRoundMapper {
    fun GameRoundWithWords.toDomain(players: List<Player>): GameRound {
        val words = this.words.map { with(WordMapper) { it.toDomain() } }
        return GameRound(
            gameId = this.round.gameId,
            round = this.round.round,
            player = players.first { it.id == this.round.playerId },
            words = words,
            state = this.round.state,
            guessed = words.filter { this.round.guessed.contains(it.id) }
        )
    }

    fun GameRound.toEntity(): GameRoundEntity {
        return GameRoundEntity(
            gameId = gameId,
            round = round,
            playerId = player.id,
            state = state,
            guessed = guessed.map(Word::id)
        )
    }
}
