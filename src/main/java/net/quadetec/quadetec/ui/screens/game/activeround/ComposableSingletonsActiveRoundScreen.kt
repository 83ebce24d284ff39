/*
 * Builds one fixed composable that shows ActiveRoundScreen for "Team 1" with five sample words,
 * whose ids run 0 to 4.
 */
package net.quadetec.quadetec.ui.screens.game.activeround

import androidx.compose.runtime.Composable
import net.quadetec.quadetec.model.Word

/**
 * The lambda is a val on an object, so it is created once and the same instance is returned on
 * every access.
 */
object ComposableSingletonsActiveRoundScreen {
    // Sample round shown in the preview.
    val activeRoundScreenPreviewContent: @Composable () -> Unit = {
        ActiveRoundScreen("Team 1", listOf(
            Word(0, "Voetbalschoen"),
            Word(1, "Lampje"),
            Word(2, "Seizoen"),
            Word(3, "Handwas"),
            Word(4, "Filet american"),
        ))
    }
}
