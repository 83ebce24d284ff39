/*
 * Holds shared ScoreScreen inputs so that several previews use one set.
 */
package net.quadetec.quadetec.ui.screens.game.score

import androidx.compose.runtime.Composable
import net.quadetec.quadetec.model.Word

/**
 * Sample data: five words, ids 0 and 2 repeated in the second list; all callbacks do nothing.
 */
internal val allWordsPreview = listOf(Word(0, "Voetbalschoen"),
            Word(1, "Lampje"),
            Word(2, "Seizoen"),
            Word(3, "Handwas"),
            Word(4, "Filet american"))

/**
 * The arguments follow ScoreScreen's order: team name, all words, guessed words, then three no-op
 * callbacks, the first of which takes two arguments.
 */
internal val scoreScreenPreviewContent: @Composable () -> Unit = {
    ScoreScreen(
        "Team 1",
        allWordsPreview,
        listOf(
            Word(0, "Voetbalschoen"),
            Word(2, "Seizoen")
        ),
        { _, _ -> },
        { },
        { },
    )
}
