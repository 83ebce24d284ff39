/*
 * Wraps a team-click callback as a function object that forwards the team id unchanged.
 */
package net.quadetec.quadetec.ui.screens.game.scoreoverview

private class ScoreOverviewTeamClick(
    private val onTeamClicked: (teamId: Long) -> Unit
) : (Long) -> Unit {
    override fun invoke(teamId: Long) = onTeamClicked(teamId)
}
