/*
 * Game settings whose defaults are 30 points to win, five words and no tags.
 */
package net.quadetec.quadetec.model

data class Settings(
        val pointsToWin: Int = 30,
        val language: Language,
        val tags: List<Tag> = emptyList(),
        val amountOfWords: Int = 5
)
