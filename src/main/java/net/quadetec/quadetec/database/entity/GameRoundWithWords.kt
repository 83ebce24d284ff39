package net.quadetec.quadetec.database.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Words are matched through the cross-ref by gameId alone, so a round gets every round's words.
 */
data class GameRoundWithWords(
    @Embedded val round: GameRoundEntity,
    @Relation(
        parentColumn = "gameId",
        entityColumn = "wordId",
        associateBy = Junction(GameRoundWordCrossRef::class)
    )
    val words: List<WordEntity>
)
