package net.quadetec.quadetec.ui.screens.game

/**
 * score counts guessed items over the team's rounds; rounds is how many rounds that team played.
 */
data class ScoreState(val score: Int, val teamId: Long, val teamName: String, val rounds: Int)
