/*
 * Collects dimension tokens in one data class whose defaults are the standard sizes. Because every
 * field has a default, callers can construct it empty or use copy to override chosen values while
 * keeping the rest.
 */
package net.quadetec.quadetec.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing(
    val xxSmall: Dp = 4.dp,
    val xSmall: Dp = 8.dp,
    val small: Dp = 10.dp,
    val smallMedium: Dp = 16.dp,
    val medium: Dp = 20.dp,
    val large: Dp = 24.dp,
    val xlarge: Dp = 32.dp,
    val xxlarge: Dp = 64.dp,

    val scoreOverviewCircle: Dp = 40.dp,

    val settingsCircle: Dp = 35.dp,
    val settingsGridButtonHeight: Dp = 70.dp,

    // Dialog
    val dialogIconSize: Dp = 48.dp,
    val dialogMinWidth: Dp = 280.dp,
    val dialogMaxWidth: Dp = 560.dp,

    // Dot Indicator
    val dotIndicatorCircleSpacing: Dp = 4.dp,
    val dotIndicatorHeight: Dp = 48.dp,
    val dotIndicatorCircle: Dp = 16.dp,
    val dotIndicatorInnerCircle: Dp = 12.dp,

    val messageBorderThickness: Dp = 2.dp,
)
