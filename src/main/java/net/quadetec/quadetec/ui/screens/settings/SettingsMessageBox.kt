/*
 * Shows a centred message with the price for removing ads, followed by a phrase styled as a link.
 * The message and the link are one ClickableText, whose handler opens the upgrade-info page from
 * the state, so a tap anywhere in the text opens it.
 */
package net.quadetec.quadetec.ui.screens.settings

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import net.quadetec.quadetec.R

@Composable
fun BoxScope.SettingsScreenMessageContent(
    state: SettingsScreenState,
    context: Context
) {
        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onPrimary)) {
                // The upgrade price is filled into the message string resource, drawn in the
                // onPrimary colour.
                append(stringResource(R.string.settings_remove_ads_message, state.upgradePrice))
            }
            append(" ")
            // This annotation is tagged "link", and the pop() below closes it so that it covers
            // only the link phrase.
            pushStringAnnotation(
                tag = "link",
                annotation = "https://google.com/policy"
            )
            withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                append(stringResource(R.string.settings_remove_ads_message_link))
            }
            pop()
        }
        ClickableText(
            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center),
            text = annotatedString,
            onClick = OpenUpgradeInfoAction(state, context)
        )
}
