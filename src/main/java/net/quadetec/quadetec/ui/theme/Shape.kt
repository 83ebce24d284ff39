/*
 * Supplies the Material 3 Shapes set, with corner radii growing from small to large, plus a
 * top-rounded variant.
 */
package net.quadetec.quadetec.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes: Shapes = Shapes(
    small = RoundedCornerShape(6.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(24.dp),
)

/**
 * Ignores the receiver's own sizes and builds a new 8dp shape on each access, leaving the bottom
 * corners square.
 */
val Shapes.smallTopOnly: CornerBasedShape
    get() = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
