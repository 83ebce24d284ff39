/*
 * Enumerates four game settings, each as one named constant.
 */
package net.quadetec.quadetec.ui.screens.gamesetting

enum class GameSettingArg {
    POINTS_TO_WIN, LANGUAGE, TAGS, AMOUNT_OF_WORDS,
}
