/*
 * Wraps the caller's row content in a swipe-to-delete gesture that responds only to end-to-start
 * swipes, with an error-colored panel and delete icon showing behind the row as it slides. The
 * state from rememberSwipeToDismissBoxState drives SwipeToDismiss. Its confirm callback reports a
 * finished swipe to onDismiss but refuses the state change itself.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun HaMSwipeToDismiss(
    onDismiss: () -> Unit,
    dismissContent: @Composable RowScope.() -> Unit,
) {
    // Returning false rejects every state change, so the row always springs back after a swipe.
    // onDismiss runs only for a completed end-to-start swipe, and the caller removes the item. The
    // state keeps the lambda of its first composition, so the latest onDismiss is read through
    // rememberUpdatedState.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // The threshold is half the total swipe distance. For example, with 400 px of travel, the row
    // must be released past 200 px to count as a dismiss; a shorter drag simply settles back.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { dismissValue ->
            if (dismissValue == SwipeToDismissBoxValue.EndToStart) {
                currentOnDismiss()
            }
            false
        },
        positionalThreshold = { totalDistance -> totalDistance * 0.5f }
    )

    // directions allows only EndToStart, the one value the confirm callback acts on. CenterEnd
    // alignment keeps the icon at the edge that this swipe uncovers.
    SwipeToDismiss(
        state = dismissState,
        background = {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.error)
                    .padding(MaterialTheme.spacing.small),
                contentAlignment = Alignment.CenterEnd
            ) {
                // An empty clearAndSetSemantics block removes this icon's semantics, so
                // accessibility services do not announce its contentDescription.
                Icon(
                    Icons.Filled.Delete,
                    contentDescription = stringResource(R.string.delete),
                    tint = MaterialTheme.colorScheme.onError,
                    modifier = Modifier.clearAndSetSemantics { },
                )
            }
        },
        dismissContent = dismissContent,
        directions = setOf(SwipeToDismissBoxValue.EndToStart)
    )
}
