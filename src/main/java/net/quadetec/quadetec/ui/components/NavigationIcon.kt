/*
 * Shows a back-arrow icon button that calls navigateUp when tapped, with a string resource as its
 * accessibility label.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quadetec.quadetec.R

@Composable
fun NavigateUpNavigationIcon(
    navigateUp: () -> Unit
) {
    // navigateUp is passed straight through as onClick, so the caller decides what navigating up
    // does.
    IconButton(
        onClick = navigateUp,
        content = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = stringResource(R.string.action_back)
            )
        }
    )
}
