/*
 * Holds the info screen's destination content as a lambda matching composableScreen's content
 * type; the back stack entry it receives goes unused.
 */
package net.quadetec.quadetec.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import net.quadetec.quadetec.ui.screens.info.InfoScreen

object NavGraphComposables {

    internal val infoScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            InfoScreen()
        }

}
