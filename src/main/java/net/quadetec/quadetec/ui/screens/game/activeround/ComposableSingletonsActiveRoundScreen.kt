package net.quadetec.quadetec.ui.screens.game.activeround

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quadetec.quadetec.model.Word

/**
 * The suppressions cover the unchecked cast to Function2 below and the backtick-quoted object
 * name.
 */
@Suppress("UNCHECKED_CAST", "ObjectPropertyName")
object ComposableSingletonsActiveRoundScreen {
    // Sample round shown in the preview.
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-696735710, false, @Composable {
        // The five sample words carry ids 0 to 4, following list order.
        ActiveRoundScreen("Team 1", listOf(
            Word(0, "Voetbalschoen"),
            Word(1, "Lampje"),
            Word(2, "Seizoen"),
            Word(3, "Handwas"),
            Word(4, "Filet american"),
        ))
    }) as Function2<Composer, Int, Unit>

    internal fun getLambda_1() = lambda_1
}
