/*
 * Renders a game settings screen where each option appears as a labelled switch, grouped into a
 * main card and an optional second card. The view-model overload collects the screen state and
 * passes it to the stateless overload, which draws the top bar, the descriptions and the cards.
 * Each card row is built by GameSettingRow. A switch tap travels back up as
 * onGameSettingChanged(option, newValue, isAdditional), where the flag is false for the main card
 * and true for the second card. A switch only changes position once the caller emits a new state.
 */
package net.quadetec.quadetec.ui.screens.gamesetting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Language
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.NavigateUpNavigationIcon
import net.quadetec.quadetec.ui.components.ScaffoldContentColumn
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.Yellow50
import net.quadetec.quadetec.ui.theme.spacing

/**
 * Stateful entry point: every new value of viewModel.state causes a recomposition, which redraws
 * the stateless screen below with that value.
 */
@Composable
fun GameSettingScreen(
    viewModel: GameSettingViewModel,
    navigateUp: () -> Unit,
) {
    val state by viewModel.state.collectAsState()

    GameSettingScreen(
        state = state,
        onGameSettingChanged = viewModel::onGameSettingChanged,
        onNavigateUpClicked = navigateUp,
    )
}

/**
 * Stateless layout that owns no state, so previews and tests can drive it with a plain
 * GameSettingScreenState and callbacks.
 */
@Composable
fun GameSettingScreen(
    state: GameSettingScreenState,
    onGameSettingChanged: (GameSettingOption, Boolean, Boolean) -> Unit,
    onNavigateUpClicked: () -> Unit,
) {
    //region UI
    Scaffold(
        topBar = {
            InverseCenterAlignedTopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.game_setting_title))
                },
                navigationIcon = {
                    NavigateUpNavigationIcon(
                        navigateUp = onNavigateUpClicked,
                    )
                },
            )
        },
    ) { paddingValues: PaddingValues ->
        ScaffoldContentColumn(paddingValues) {
            // Description
            Text(
                text = stringResource(id = state.description),
                textAlign = TextAlign.Center,
            )

            // Options
            if (state.options.any()) {
                // The any() guard keeps the card off screen when there are no options, and it also
                // stops keys.last() from throwing on an empty map.
                Card(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.medium)
                ) {
                    // The last key in the map's iteration order is the only row drawn without a
                    // divider, so no line appears under the final row inside the card.
                    val lastOption = state.options.keys.last()
                    // Each entry becomes one row. The row's own option argument is ignored in
                    // favour of the captured key, and false marks the change as coming from the
                    // main options.
                    state.options.map { option ->
                        GameSettingRow(
                            option = option.key,
                            language = state.language,
                            selected = option.value,
                            onGameSettingChanged = { _, selected ->
                                onGameSettingChanged.invoke(option.key, selected, false)
                            },
                            hasDivider = option.key != lastOption,
                        )
                    }
                }
            }

            // Additional description
            if (state.additionalDescription != null) {
                // The second section needs both a description and at least one additional option.
                // For example, a description with an empty or null map shows nothing, not even the
                // text. The local copy gives the null check and the later use the same value.
                val additionalOptions = state.additionalOptions
                if (additionalOptions != null && additionalOptions.any()) {
                    Text(
                        text = stringResource(id = state.additionalDescription),
                        modifier = Modifier
                            .padding(top = MaterialTheme.spacing.medium),
                        textAlign = TextAlign.Center,
                    )

                    // This card uses the same divider rule as the main card, but passes true as
                    // the third argument and uses a Yellow50 checked track so these switches stand
                    // apart.
                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.spacing.medium)
                    ) {
                        val lastOption = additionalOptions.keys.last()
                        additionalOptions.map { option ->
                            GameSettingRow(
                                option = option.key,
                                language = state.language,
                                selected = option.value,
                                onGameSettingChanged = { _, selected ->
                                    onGameSettingChanged.invoke(option.key, selected, true)
                                },
                                hasDivider = option.key != lastOption,
                                switchCheckedTrackColor = Yellow50,
                            )
                        }
                    }
                }
            }
        }
    }
    //endregion
}

/**
 * Declared on ColumnScope so it can be called inside Card content. The divider is emitted as a
 * sibling below the Row, so it spans the column under the row.
 */
@Composable
fun ColumnScope.GameSettingRow(
    option: GameSettingOption,
    language: Language?,
    selected: Boolean,
    onGameSettingChanged: (GameSettingOption, Boolean) -> Unit,
    hasDivider: Boolean,
    switchCheckedTrackColor: Color = MaterialTheme.colorScheme.primary,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = MaterialTheme.spacing.medium,
            vertical = MaterialTheme.spacing.xxSmall,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width the switch does not use, which pushes the switch to
        // the row's end.
        Text(
            text = option.getLabel(language),
            modifier = Modifier.weight(1f),
        )
        // Because checked is bound to selected, the switch shows the state's value, not the tap.
        // For example, if selected is true, a tap sends false, and the switch stays on until new
        // state arrives.
        Switch(
            checked = selected,
            // Toggles the current value rather than using the value passed by the switch
            onCheckedChange = { onGameSettingChanged.invoke(option, !selected) },
            colors = SwitchDefaults.colors(
                checkedTrackColor = switchCheckedTrackColor
            )
        )
    }
    // The divider is inset by the same medium spacing as the row content, so it lines up with the
    // label and switch.
    if (hasDivider) {
        Divider(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium))
    }
}


/**
 * Preview with two main options switched on and one additional option switched off. The callbacks
 * do nothing, so taps do not move the switches.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewGameSettingScreen() {
    QuadeTecTheme {
        GameSettingScreen(
            state = GameSettingScreenState(
                language = Language(1, "NL"),
                description = R.string.game_setting_tags,
                options = mapOf(
                    GameSettingOption.IntOption(4) to true,
                    GameSettingOption.IntOption(5) to true,
                ),
                additionalDescription = R.string.game_setting_tags_additional,
                additionalOptions = mapOf(
                    GameSettingOption.IntOption(6) to false,
                ),
            ),
            onGameSettingChanged = { _, _, _ -> },
            onNavigateUpClicked = {},
        )
    }
}
