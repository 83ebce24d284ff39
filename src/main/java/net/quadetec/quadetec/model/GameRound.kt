/*
 * Immutable record of one round's player, offered and guessed words; a new round defaults to
 * PREPARE with nothing guessed.
 */
package net.quadetec.quadetec.model

data class GameRound(
        val gameId: Long,
        val round: Int,
        val player: Player,
        val words: List<Word>,
        val state: State = State.PREPARE,
        val guessed: List<Word> = emptyList()
) {
    enum class State {
        PREPARE,
        ACTIVE,
        TIMES_UP,
        SCORE,
        FINISHED
    }
}
