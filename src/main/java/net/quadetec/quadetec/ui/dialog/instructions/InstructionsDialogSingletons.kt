/*
 * Holds composable lambdas for the instructions dialog as fields of one object, so each lambda is
 * created once and the same instance is reused wherever it is passed. The page lambda draws one
 * pager page by looking up the illustrations and instructions lists at the page index. The eight
 * dialog lambdas each call InstructionsDialog with a fixed index from 0 to 7.
 */
package net.quadetec.quadetec.ui.dialog.instructions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.theme.spacing

internal object InstructionsDialogSingletons {
  /**
   * The content description comes from a string resource, so screen readers announce it in the
   * device language.
   */
  val closeIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = stringResource(id = R.string.action_close),
    )
  }
  /**
   * The page value indexes both illustrations and instructions, so it must be in range for both.
   * For example, page 2 shows the third illustration above the third instruction text.
   */
  val instructionPage: @Composable PagerScope.(Int) -> Unit = { page ->
    Column(
      modifier =
        Modifier
          .fillMaxHeight()
          .verticalScroll(rememberScrollState()),
    ) {
      // A null description marks the illustration as decorative, so screen readers skip it and the
      // text below carries the meaning.
      Image(
        painter = painterResource(id = illustrations[page]),
        contentDescription = null,
      )
      // The bottom padding is xSmall rather than medium, so there is less space under the text
      // than on its other sides.
      Text(
        text = stringResource(id = instructions[page]),
        modifier =
          Modifier.padding(
            start = MaterialTheme.spacing.medium,
            end = MaterialTheme.spacing.medium,
            top = MaterialTheme.spacing.medium,
            bottom = MaterialTheme.spacing.xSmall,
          ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
  /**
   * The index is zero-based: instruction1Dialog passes 0 and instruction8Dialog passes 7.
   */
  val instruction1Dialog: @Composable () -> Unit = {
    InstructionsDialog(0)
  }
  val instruction2Dialog: @Composable () -> Unit = {
    InstructionsDialog(1)
  }
  val instruction3Dialog: @Composable () -> Unit = {
    InstructionsDialog(2)
  }
  val instruction4Dialog: @Composable () -> Unit = {
    InstructionsDialog(3)
  }
  val instruction5Dialog: @Composable () -> Unit = {
    InstructionsDialog(4)
  }
  val instruction6Dialog: @Composable () -> Unit = {
    InstructionsDialog(5)
  }
  val instruction7Dialog: @Composable () -> Unit = {
    InstructionsDialog(6)
  }
  val instruction8Dialog: @Composable () -> Unit = {
    InstructionsDialog(7)
  }
}
