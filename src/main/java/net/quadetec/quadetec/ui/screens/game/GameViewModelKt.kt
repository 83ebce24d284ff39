@file:JvmName("GameViewModelKt")

package net.quadetec.quadetec.ui.screens.game

const val ROUND_DURATION_UNTIL_TICK = 24_000
/**
 * A quarter of 24_000 is 6_000; the two phases add up to 30_000.
 */
const val ROUND_DURATION_WITH_TICK = ROUND_DURATION_UNTIL_TICK / 4
