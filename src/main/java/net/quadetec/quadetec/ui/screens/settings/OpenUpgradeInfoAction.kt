/*
 * Opens the upgrade-info URL held in the settings state in a Custom Tab when the clickable upgrade
 * text is tapped.
 */
package net.quadetec.quadetec.ui.screens.settings

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class OpenUpgradeInfoAction(
    private val state: SettingsScreenState,
    private val context: Context
): (Int) -> Unit {
    /**
     * Matches ClickableText's onClick type, which passes the clicked character offset.
     */
    override fun invoke(offset: Int) {
        val uri = Uri.parse(state.upgradeInfoUrl)

        val builder = CustomTabsIntent.Builder()
        // The builder gets no options, so the tab uses the default Custom Tabs look.
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, uri)
    }
}
