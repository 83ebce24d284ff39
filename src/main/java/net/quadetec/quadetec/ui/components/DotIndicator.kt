/*
 * Draws a centered row of page dots for a pager. For each page it measures how far that page is
 * from the current scroll position. An outer onSurface circle is drawn, and then an inner
 * surface-colored circle whose size grows with that distance. The pager's current page therefore
 * shows as a solid dot and the other pages show as rings. Pager state is read inside the draw
 * block, so the dots track the scroll position as it changes.
 */
package net.quadetec.quadetec.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import net.quadetec.quadetec.ui.theme.spacing

// Signed distance, in pages, between the current scroll position and the given page.
fun PagerState.calculateCurrentOffsetForPage(page: Int): Float {
    // With currentPage 2 and fraction 0.3, page 1 gives 1.3 and page 3 gives -0.7.
    return (currentPage - page) + currentPageOffsetFraction
}

@Composable
fun DotIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    pagerState: PagerState
) {
    val circleSpacing = MaterialTheme.spacing.dotIndicatorCircleSpacing
    val circleSize = MaterialTheme.spacing.dotIndicatorCircle
    val innerCircle = MaterialTheme.spacing.dotIndicatorInnerCircle

    val onSurface = MaterialTheme.colorScheme.onSurface
    val surface = MaterialTheme.colorScheme.surface

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(MaterialTheme.spacing.dotIndicatorHeight),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier) {
            // Stride between dot centers: one diameter plus the gap.
            val circleSpacingPx = (circleSize + circleSpacing).toPx()
            // Center of the first dot. With width 100, count 3, stride 20 and a 10px dot, this is
            // 50 - 30 + 5 = 25, and the centers fall at 25, 45 and 65.
            val xLeft = (size.width / 2) - ((count * circleSpacingPx) / 2) + (circleSize / 2).toPx()
            val centerY = size.height / 2
            repeat(count) {
                val currentOffset = pagerState.calculateCurrentOffsetForPage(it)
                // Alpha never drops below 0.8: an offset of 0 gives 1, 0.1 gives 0.9, and 0.2 or
                // more gives 0.8.
                val alpha = 0.8f.coerceAtLeast(1f - kotlin.math.abs(currentOffset))
                // The scale is 0 on the current page, so the hole vanishes, and reaches 1 once the
                // page is a full page away.
                val circleScale = 1f.coerceAtMost(kotlin.math.abs(currentOffset))
                val offset = Offset(xLeft + (it * circleSpacingPx), centerY)
                drawCircle(
                    color = onSurface,
                    radius = circleSize.toPx() / 2,
                    center = offset,
                    alpha = alpha,
                )
                // The inner circle is drawn second so it paints over the outer one and leaves a
                // ring.
                drawCircle(
                    color = surface,
                    radius = innerCircle.toPx() * circleScale / 2,
                    center = offset
                )
            }
        }
    }
}
