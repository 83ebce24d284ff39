/*
 * Renders a screen listing the game's rules. GameRulesScreen builds a fixed, ordered list of seven
 * string resource ids and places them in a scaffold whose top bar's up icon calls navigateUp. Each
 * id goes, with its position, to GameRuleRow, which draws the number inside a filled circle
 * between two dividers, with the rule text below. A preview shows the screen inside the app theme
 * in light and dark modes.
 */
package net.quadetec.quadetec.ui.screens.rules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import net.quadetec.quadetec.R
import net.quadetec.quadetec.ui.components.InverseCenterAlignedTopAppBar
import net.quadetec.quadetec.ui.components.NavigateUpNavigationIcon
import net.quadetec.quadetec.ui.theme.QuadeTecTheme
import net.quadetec.quadetec.ui.theme.spacing

@Composable
fun GameRulesScreen(
    navigateUp: () -> Unit,
) {
    // The order of this list sets each rule's number, so a new id appended here appears as the
    // next numbered row.
    val rules = listOf(
        R.string.game_rules_1,
        R.string.game_rules_2,
        R.string.game_rules_3,
        R.string.game_rules_4,
        R.string.game_rules_5,
        R.string.game_rules_6,
        R.string.game_rules_7
    )

    // Applying innerPadding to the Surface keeps the list from starting underneath the top bar.
    Scaffold(topBar = {
        InverseCenterAlignedTopAppBar(
            title = { Text(stringResource(id = R.string.game_rules_title)) },
            navigationIcon = { NavigateUpNavigationIcon(navigateUp) })
    }) { innerPadding ->
        Surface(
            Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background
        ) {
            // There is no bottom content padding, so the last rule's own vertical text padding is
            // the only gap above the screen's bottom edge.
            LazyColumn(
                contentPadding = PaddingValues(
                    start = MaterialTheme.spacing.medium,
                    top = MaterialTheme.spacing.large,
                    end = MaterialTheme.spacing.medium
                )
            ) {
                itemsIndexed(rules) { index: Int, rule: Int ->
                    // Rules are shown numbered from 1
                    GameRuleRow(index + 1, stringResource(rule))
                }
            }
        }
    }
}

@Composable
fun GameRuleRow(ruleNumber: Int, text: String) {
    // The colour is read here because MaterialTheme needs a composable scope, which the drawBehind
    // lambda does not have.
    val circleBgColor = MaterialTheme.colorScheme.onSurfaceVariant
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both dividers take weight 1 and split the leftover width equally, which keeps the
            // number centred.
            Divider(Modifier.weight(1F))
            // Horizontal padding applies to both sides, so this spacer is twice the medium spacing
            // wide.
            Spacer(Modifier.padding(horizontal = MaterialTheme.spacing.medium))
            Text(
                ruleNumber.toString(),
                modifier = Modifier.drawBehind {
                    // The radius is the label's larger side, so the disc spreads past the text.
                    // For example, a 20×24 px label gets a 48 px-wide circle that overlaps the
                    // spacers.
                    drawCircle(
                        color = circleBgColor,
                        radius = this.size.maxDimension
                    )
                },
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.padding(horizontal = MaterialTheme.spacing.medium))
            Divider(Modifier.weight(1F))
        }
        Text(
            text,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.large)
        )
    }
}

@Composable
@PreviewLightDark
private fun PreviewGameRulesScreen() {
    QuadeTecTheme {
        // A no-op navigateUp means the up icon does nothing in the preview.
        GameRulesScreen {}
    }
}
