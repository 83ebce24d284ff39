/*
 * Declares named top-level Color constants for the theme package to reference. Each is built from
 * a packed 0xAARRGGBB value whose leading FF alpha byte makes it fully opaque.
 */
package net.quadetec.quadetec.ui.theme

import androidx.compose.ui.graphics.Color

val Blue50: Color = Color(0xFF00A2D7)

val Pink50: Color = Color(0xFFFF6BCE)

val Purple10: Color = Color(0xFF330066)
val Purple30: Color = Color(0xFF604EA1)
val Purple50: Color = Color(0xFFAA3DFF)
val Purple90: Color = Color(0xFFD1C4E9)

val Red10: Color = Color(0xFF410002)
val Red40: Color = Color(0xFFBA1A1A)
val Red90: Color = Color(0xFFFFDAD6)

val Yellow50: Color = Color(0xFFFFAD00)

val Gray30: Color = Color(0xFF313033)
val Gray50: Color = Color(0xFF9E9E9E)
val Gray60: Color = Color(0xFFBDBDBD)
val Gray70: Color = Color(0xFFC2C2C1)
