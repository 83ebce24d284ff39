/*
 * Adapts a GameViewModel into a no-argument function whose invocation calls
 * onInterstitialAdDismissed.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

import net.quadetec.quadetec.ui.screens.game.GameViewModel

class InterstitialAdDismissedAction(
    private val viewModel: GameViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onInterstitialAdDismissed()
}
