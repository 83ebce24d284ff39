/*
 * Shows a dismissible dialog that steps the user through instruction pages in a horizontal pager.
 * The page count comes from the instructions list, and one pager state drives both the pager and
 * the dot indicator, so swiping moves the highlighted dot. The close button and the dialog's own
 * dismiss request both call the same onDismiss callback. Previews render instruction1Dialog
 * through instruction8Dialog from InstructionsDialogSingletons inside the app theme.
 */
package net.quadetec.quadetec.ui.dialog.instructions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.DotIndicator
import net.quadetec.quadetec.ui.components.HaMCard
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

/**
 * Opens on initialPage, a zero-based index into instructions, where 0 is the first of the eight
 * pages. onDismiss defaults to doing nothing, so a caller that wants the dialog to close must pass
 * a callback that stops showing it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InstructionsDialog(
    initialPage: Int = 0,
    onDismiss: () -> Unit = {},
) {
    // The page count is read through a lambda from instructions, so adding an entry there adds a
    // page without changing this code. An offset of 0f starts exactly on the page rather than
    // part-scrolled.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { instructions.size },
    )
    Dialog(onDismissRequest = onDismiss) {
        // propagateMinConstraints passes the minimum width down to the Column, so the card is
        // never narrower than dialogMinWidth.
        Box(
            modifier = Modifier.sizeIn(
                minWidth = MaterialTheme.spacing.dialogMinWidth,
                maxWidth = MaterialTheme.spacing.dialogMaxWidth,
            ),
            propagateMinConstraints = true,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                IconButton(
                    onClick = onDismiss,
                    content = {
                        Icon(Icons.Filled.Close, stringResource(R.string.action_close))
                    },
                )
                HaMCard(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.small)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = MaterialTheme.spacing.medium),
                    headerText = stringResource(R.string.instructions_header),
                ) {
                    // The fixed height keeps the card the same size on every page, however much
                    // each page holds.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .height(380.dp),
                        pageContent = InstructionsDialogSingletons.instructionPage,
                    )
                    // Shares pagerState with the pager, so the highlighted dot follows the current
                    // page.
                    DotIndicator(
                        count = instructions.size,
                        pagerState = pagerState,
                    )
                }
            }
        }
    }
}

/**
 * Drawables are kept in the same order and count as instructions, one per step.
 */
internal val illustrations = listOf(
    R.drawable.instructions_1,
    R.drawable.instructions_2,
    R.drawable.instructions_3,
    R.drawable.instructions_4,
    R.drawable.instructions_5,
    R.drawable.instructions_6,
    R.drawable.instructions_7,
    R.drawable.instructions_8,
)

/**
 * Its size sets both the pager's page count and the number of dots.
 */
internal val instructions = listOf(
    R.string.instructions_1,
    R.string.instructions_2,
    R.string.instructions_3,
    R.string.instructions_4,
    R.string.instructions_5,
    R.string.instructions_6,
    R.string.instructions_7,
    R.string.instructions_8,
)

/**
 * Each preview wraps its dialog in QuadeTecTheme so that MaterialTheme.spacing and colors resolve
 * as they do in the app.
 */
@Preview
@Composable
fun Instruction1DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction1Dialog()
    }
}

@Preview
@Composable
fun Instruction2DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction2Dialog()
    }
}

@Preview
@Composable
fun Instruction3DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction3Dialog()
    }
}

@Preview
@Composable
fun Instruction4DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction4Dialog()
    }
}

@Preview
@Composable
fun Instruction5DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction5Dialog()
    }
}

@Preview
@Composable
fun Instruction6DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction6Dialog()
    }
}

@Preview
@Composable
fun Instruction7DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction7Dialog()
    }
}

/**
 * The last of the eight previews, matching the eight entries in instructions.
 */
@Preview
@Composable
fun Instruction8DialogPreview() {
    QuadeTecTheme {
        InstructionsDialogSingletons.instruction8Dialog()
    }
}
