/*
 * Adapts a GameViewModel into a no-argument function whose invocation calls
 * onFailedToShowInterstitial.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

import net.quadetec.quadetec.ui.screens.game.GameViewModel

class FailedToShowInterstitialAction(
    private val viewModel: GameViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onFailedToShowInterstitial()
}
