/*
 * Builds per-team score summaries, where a score counts the guessed entries across that team's
 * rounds. getEqualScores returns every team tied for the highest score.
 */
package net.quadetec.quadetec.ui.screens.game

import net.quadetec.quadetec.model.Game

data class ScoreState(val score: Int, val teamId: Long, val teamName: String, val rounds: Int)

fun Game.getScores(): List<ScoreState> {
    return teams.map { team ->
        val teamRounds = rounds.filter { gameRound -> gameRound.player.teamId == team.id }
        ScoreState(teamRounds.sumOf { it.guessed.size }, team.id, team.name, teamRounds.size)
    }.sortedByDescending { it.score }
}

fun Game.getEqualScores(): List<ScoreState> {
    val scores = getScores()
    // Scores are sorted highest first; first() throws if the game has no teams.
    val highestScore = scores.first()
    return scores.filter { it.score == highestScore.score }
}
