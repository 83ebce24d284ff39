/*
 * Argument names used as placeholders in the route patterns of Screen.
 */
package net.quadetec.quadetec.ui.navigation

object DestinationArgs {
    const val GAME_ID_ARG = "game-id"
    const val TEAM_ID_ARG = "team-id"
    const val GAME_SETTING_ARG = "game-setting"
}
