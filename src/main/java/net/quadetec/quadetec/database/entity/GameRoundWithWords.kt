package net.quadetec.quadetec.database.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Words are fetched through the cross-ref by gameId; each of this round's links gives its word once.
 */
data class GameRoundWithWords(
    @Embedded val round: GameRoundEntity,
    @Relation(
        parentColumn = "gameId",
        entityColumn = "id",
        associateBy = Junction(GameRoundWordCrossRef::class, parentColumn = "gameId", entityColumn = "wordId")
    )
    val gameWords: List<WordEntity>,
    @Relation(parentColumn = "gameId", entityColumn = "gameId")
    val wordRefs: List<GameRoundWordCrossRef>,
) {
    val words: List<WordEntity>
        get() = wordRefs.filter { it.round == round.round }.mapNotNull { ref -> gameWords.firstOrNull { it.wordId == ref.wordId } }
}
