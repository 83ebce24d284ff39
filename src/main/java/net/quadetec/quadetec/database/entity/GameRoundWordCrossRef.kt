/*
 * Links one word to one round of a game, at most once.
 */
package net.quadetec.quadetec.database.entity

import androidx.room.Entity

@Entity(tableName = "gameround_word_cross_ref", primaryKeys = ["wordId", "gameId", "round"])
data class GameRoundWordCrossRef(val wordId: Int, val gameId: Long, val round: Int)
