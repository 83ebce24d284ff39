/*
 * Lays out the settings screen's controls inside a caller's Column. From top to bottom these are a
 * refresh-words button, a card of game settings, instruction and about buttons, and, only when the
 * user is known not to subscribe, a message box plus upgrade and restore buttons. The function
 * keeps no state of its own. It reads everything from the passed SettingsScreenState and hands
 * every click upward through the callback parameters.
 */
package net.quadetec.quadetec.ui.screens.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.HaMButton
import net.quadetec.quadetec.ui.components.MessageBox
import net.quadetec.quadetec.ui.theme.spacing

/**
 * As a ColumnScope extension it can only be called inside a Column's content, so its children
 * stack vertically in the caller's column.
 */
@Composable
fun ColumnScope.SettingsScreenContentColumn(
    onRefreshWordsClicked: () -> Unit,
    state: SettingsScreenState,
    onGameSettingClicked: (setting: GameSetting) -> Unit,
    context: Context,
    onInstructionsClicked: () -> Unit,
    onAboutClicked: () -> Unit,
    onUpgradeClicked: () -> Unit,
    onRestorePaymentsClicked: () -> Unit,
) {
    HaMButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onRefreshWordsClicked,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.onSurfaceVariant,
        ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is uppercased at runtime, and its end padding keeps it apart from the
            // refresh icon.
            Text(
                modifier = Modifier.padding(end = MaterialTheme.spacing.small),
                text = stringResource(id = R.string.settings_refresh_words).uppercase(),
            )
            // A null description leaves the icon unlabelled for accessibility services, while the
            // text beside it names the action.
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null,
            )
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.medium),
    ) {
        // A tapped setting is forwarded as its GameSetting value to onGameSettingClicked.
        SettingsScreenCardContent(
            state = state,
            onClick = onGameSettingClicked,
        )
    }

    // hasSubscription is nullable, so comparing with false hides the message both when the user
    // subscribes and while the status is still null.
    if (state.hasSubscription == false) {
        MessageBox(
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.medium),
        ) {
            SettingsScreenMessageContent(
                state = state,
                context = context,
            )
        }
    }

    // This row always shows, with its two buttons packed from the start and separated by a small
    // spacer.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        SettingsGridButton(
            text = R.string.settings_instructions,
            onClick = onInstructionsClicked,
        )
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
        SettingsGridButton(
            text = R.string.settings_about_us,
            onClick = onAboutClicked,
        )
    }

    // The same null-versus-false rule as the message box applies, so upgrade and restore stay
    // hidden until the status is known to be false.
    if (state.hasSubscription == false) {
        // IntrinsicSize.Max sizes the row to its tallest button's intrinsic height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(top = MaterialTheme.spacing.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            SettingsGridButton(
                text = R.string.settings_upgrade,
                containerColor = MaterialTheme.colorScheme.tertiary,
                onClick = onUpgradeClicked,
            )
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
            SettingsGridButton(
                text = R.string.settings_restore_payments,
                containerColor = MaterialTheme.colorScheme.onSurfaceVariant,
                onClick = onRestorePaymentsClicked,
            )
        }
    }
}
