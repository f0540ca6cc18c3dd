/*
 * Scrolls a list so a chosen entry comes into view, packaged as a suspend lambda for launch. Modes
 * 0 and 1 center a fixed-width card in a LazyListState viewport by scrolling to the index with a
 * negative offset equal to half the leftover width. The ScrollState constructor always sets mode
 * 2, which computes a pixel target from the index. The LazyListState constructor passes the
 * caller's mode through, so any value other than 0 or 1 falls into the ScrollState branch and
 * fails its cast.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class ScrollToItemAction private constructor(
    val mode: Int,
    val scrollable: ScrollableState,
    val index: Int,
    val extra: Any
) : suspend (CoroutineScope) -> Unit {

    constructor(index: Int, state: ScrollState, items: List<*>) : this(2, state, index, items)

    constructor(state: LazyListState, index: Int, context: Context, mode: Int) : this(mode, state, index, context)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Centers a 160dp card in the viewport
                val state = scrollable as LazyListState
                val layoutInfo = state.layoutInfo
                val viewportWidth = layoutInfo.viewportSize.width
                // The full density is applied before converting to an Int, so a density of 2.75
                // gives a 440px card.
                val cardWidthPx = (160.dp.value * (extra as Context).resources.displayMetrics.density).toInt()
                // For a 1080px viewport and a 440px card, this gives -(640 / 2) = -320, placing
                // the card's start 320px from the left edge.
                val itemOffset = -((viewportWidth - cardWidthPx) / 2)
                state.animateScrollToItem(index = index, scrollOffset = itemOffset)
            }

            1 -> {
                // Centers a 140dp card in the viewport
                val state = scrollable as LazyListState
                val layoutInfo = state.layoutInfo
                val viewportWidth = layoutInfo.viewportSize.width
                // At density 2.75, this gives 385px; with a 1080px viewport, the offset becomes
                // -(695 / 2) = -347 after integer division.
                val cardWidthPx = (140.dp.value * (extra as Context).resources.displayMetrics.density).toInt()
                val itemOffset = -((viewportWidth - cardWidthPx) / 2)
                state.animateScrollToItem(index = index, scrollOffset = itemOffset)
            }

            else -> {
                val state = scrollable as ScrollState
                // For index 3, maxValue 600 and 4 items, this gives 276 - 150 = 126, clamped into
                // 0..600; an empty list makes the integer division throw.
                val target = (index * 92 - state.maxValue / (extra as List<*>).size).coerceIn(0, state.maxValue)
                state.animateScrollTo(target)
            }
        }
    }

}
