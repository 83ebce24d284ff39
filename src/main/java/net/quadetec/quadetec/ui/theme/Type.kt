/*
 * Material 3's default type scale with the Alata font swapped into the headline styles and
 * titleLarge; every other style keeps its default.
 */
package net.quadetec.quadetec.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import net.quadetec.quadetec.R

private val Alata = FontFamily(Font(R.font.alata_regular))

private val Default = Typography()

val Typography = Typography(
    headlineLarge = Default.headlineLarge.copy(fontFamily = Alata),
    headlineMedium = Default.headlineMedium.copy(fontFamily = Alata),
    headlineSmall = Default.headlineSmall.copy(fontFamily = Alata),
    titleLarge = Default.titleLarge.copy(fontFamily = Alata),
)

/**
 * An extra step above labelLarge: the same style with 18 sp text on 24 sp lines.
 */
val Typography.labelXLarge: TextStyle
    get() = labelLarge.copy(fontSize = 18.sp, lineHeight = 24.sp)
