package net.quadetec.quadetec.ui.screens.home

import net.quadetec.quadetec.model.GameRound

/**
 * Navigation requests from the home screen. Only resuming a game carries data: the game id and its
 * round state.
 */
sealed interface HomeScreenEvent {

  /**
   * Navigate to the instructions
   */
  data object NavigateToInstructions : HomeScreenEvent

  /**
   * Navigate to the game rules
   */
  data object NavigateToGameRules: HomeScreenEvent

  /**
   * Navigate to the settings screen
   */
  data object NavigateToSettings: HomeScreenEvent

  /**
   * Navigate to the resume game screen
   */
  data class NavigateToResumeGame(val gameId: Long, val roundState: GameRound.State): HomeScreenEvent

  /**
   * Navigate to start a new game
   */
  data object NavigateToNewGame : HomeScreenEvent
}
