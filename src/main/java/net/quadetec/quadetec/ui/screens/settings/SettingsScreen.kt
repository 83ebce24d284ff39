/*
 * Builds the settings screen in Compose from a view model's state flow and event flow. The
 * stateful SettingsScreen collects state into the UI and passes each event to
 * SettingsScreenEventCollector, which handles navigation and snackbars. It also wires the view
 * model's methods in as click callbacks for the stateless SettingsScreen overload. That overload
 * draws a scaffold with a top bar, a snackbar host and a content column, and adds a sync dialog
 * while sync state is present. SettingsRow and SettingsGridButton are the row and button pieces
 * that this layout builds on.
 */
package net.quadetec.quadetec.ui.screens.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale
import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.HaMButton
import net.quadetec.quadetec.ui.components.HaMSnackbarHost
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.dialog.sync.SyncContentDialog
import net.quadetec.quadetec.ui.screens.gamesetting.GameSettingArg
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing
import net.quadetec.quadetec.ui.util.getActivity

/**
 * Stateful entry point that ties the view model to the screen; every navigation target comes in as
 * a lambda, so this function never touches a navigation controller.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    navigateToGameSetting: (GameSettingArg) -> Unit,
    navigateToAbout: () -> Unit,
    navigateToInstructions: () -> Unit,
    navigateToSubscriptionSucceeded: () -> Unit,
    navigateToSubscriptionRestored: () -> Unit,
    navigateToNoSubscriptionsFound: () -> Unit,
    navigateUp: () -> Unit
) {
    // collectAsState recomposes the screen each time the view model emits a new
    // SettingsScreenState.
    val state by viewModel.state.collectAsState()
    // remember keeps one SnackbarHostState across recompositions, so the event collector and the
    // snackbar host below work on the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves, so one collector handles events for the screen's whole lifetime rather than
    // restarting on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            SettingsScreenEventCollector(
                navigateToGameSetting,
                navigateToAbout,
                navigateToInstructions,
                navigateToNoSubscriptionsFound,
                navigateToSubscriptionRestored,
                navigateToSubscriptionSucceeded,
                snackbarHostState,
                context
            )
        )
    }
    // Hands everything to the stateless overload; view model methods are passed as function
    // references, so that overload needs no view model.
    SettingsScreen(
        state,
        snackbarHostState,
        viewModel::onGameSettingClicked,
        viewModel::onRefreshWordsClicked,
        viewModel::onInstructionsClicked,
        viewModel::onAboutClicked,
        {
            // Upgrading needs an Activity, so the click does nothing when getActivity yields null.
            context.getActivity()?.let { viewModel.onUpgradeClicked(it) }
        },
        viewModel::onRestorePaymentsClicked,
        navigateUp
    )
}

/**
 * Stateless overload that renders purely from state and callbacks, which lets it be shown with a
 * default state and no-op lambdas.
 */
@Composable
fun SettingsScreen(
    state: SettingsScreenState,
    snackbarHostState: SnackbarHostState,
    onGameSettingClicked: (GameSetting) -> Unit,
    onRefreshWordsClicked: () -> Unit,
    onInstructionsClicked: () -> Unit,
    onAboutClicked: () -> Unit,
    onUpgradeClicked: () -> Unit,
    onRestorePaymentsClicked: () -> Unit,
    onNavigateUpClicked: () -> Unit
) {
    val context = LocalContext.current
    // The dialog is composed only while syncContentState is non-null; once the state clears it,
    // the dialog leaves composition on the next recomposition.
    if (state.syncContentState != null) {
        SyncContentDialog(state = state.syncContentState)
    }
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = { SettingsTitle() },
                navigationIcon = {
                    SettingsScreenNavigationIcon(onNavigateUpClicked = onNavigateUpClicked)
                }
            )
        },
        snackbarHost = { HaMSnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        ScaffoldContentColumn(innerPadding) {
            SettingsScreenContentColumn(
                onRefreshWordsClicked = onRefreshWordsClicked,
                state = state,
                onGameSettingClicked = onGameSettingClicked,
                context = context,
                onInstructionsClicked = onInstructionsClicked,
                onAboutClicked = onAboutClicked,
                onUpgradeClicked = onUpgradeClicked,
                onRestorePaymentsClicked = onRestorePaymentsClicked
            )
        }
    }
}

@Composable
fun SettingsTitle() {
    Text(text = stringResource(id = R.string.settings_title))
}

/**
 * The ColumnScope receiver means a row can only be placed inside a Column; tapping anywhere on the
 * row passes the whole gameSetting back to onClick.
 */
@Composable
fun ColumnScope.SettingsRow(
    gameSetting: GameSetting,
    onClick: (GameSetting) -> Unit,
    hasDivider: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(gameSetting) }
            .padding(
                vertical = MaterialTheme.spacing.small,
                horizontal = MaterialTheme.spacing.medium
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = gameSetting.icon),
            contentDescription = null,
            modifier = Modifier
                .size(MaterialTheme.spacing.settingsCircle)
                .clip(CircleShape)
                .background(gameSetting.iconBackground)
                .padding(MaterialTheme.spacing.xSmall)
        )
        // As the only weighted child, this label takes all width left over by the icon and value,
        // pushing the value text to the row's end.
        Text(
            text = stringResource(id = gameSetting.label),
            modifier = Modifier
                .weight(3f)
                .padding(horizontal = MaterialTheme.spacing.medium),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // Language settings show the language name instead of the raw language code
        val displayLanguage =
            if (gameSetting is GameSetting.LanguageSetting) {
                // For example, a value of "de" on a device whose default locale is English shows
                // "German"; every other setting shows its value unchanged.
                Locale(gameSetting.value).getDisplayLanguage(Locale.getDefault())
            } else {
                gameSetting.value
            }
        Text(
            text = displayLanguage,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
    // Passing hasDivider = false lets a caller omit the line under the last row of a group.
    if (hasDivider) {
        Divider(
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium)
        )
    }
}

/**
 * text is a string resource id rather than literal text; weight(1f) splits the row's width equally
 * among the buttons placed in it.
 */
@Composable
fun RowScope.SettingsGridButton(
    text: Int,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) {
    // The button fills the height its row gives it but is never shorter than
    // settingsGridButtonHeight.
    HaMButton(
        onClick = onClick,
        modifier = Modifier
            .defaultMinSize(minHeight = MaterialTheme.spacing.settingsGridButtonHeight)
            .fillMaxHeight()
            .weight(1f),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        Text(
            stringResource(id = text),
            modifier = Modifier,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders the stateless screen inside the app theme with a default SettingsScreenState and empty
 * callbacks, so no view model or navigation is needed.
 */
@Composable
private fun SettingsScreenPreview() {
    QuadeTecTheme {
        SettingsScreen(SettingsScreenState(), remember { SnackbarHostState() }, {}, {}, {}, {}, {}, {}, {})
    }
}
