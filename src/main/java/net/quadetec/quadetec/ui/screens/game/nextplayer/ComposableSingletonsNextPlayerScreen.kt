package net.quadetec.quadetec.ui.screens.game.nextplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST", "ObjectPropertyName")
object ComposableSingletonsNextPlayerScreen {
    // Sample next-player screen shown in the preview.
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1881312030, false, @Composable {
        // The empty lambda means any callback fired in the preview does nothing.
        NextPlayerScreen("Team 1", "Player 1", {})
    }) as Function2<Composer, Int, Unit>

    /**
     * Returns whatever lambda_1 currently holds; nothing here reassigns it.
     */
    internal fun getLambda_1() = lambda_1
}
