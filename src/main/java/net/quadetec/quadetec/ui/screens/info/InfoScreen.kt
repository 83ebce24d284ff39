/*
 * Declares a composable screen whose body is empty, so it draws nothing.
 */
package net.quadetec.quadetec.ui.screens.info

import androidx.compose.runtime.Composable

@Composable
fun InfoScreen() {
}
