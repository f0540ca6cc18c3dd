/*
 * Draws a list of visitors as one bordered, card-like Column inside a lazy list item. Each visitor
 * becomes a VisitorRowView. A tap builds a VisitorLimitCheck from the compact flag, the row index,
 * the context and both callbacks, then invokes it, so that object decides which callback runs.
 * Dividers separate rows but are not drawn after the last one.
 */
package app.ui.main

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.VisitorItem

/**
 * visitors is held as a Compose State and read through value during composition, so the item
 * recomposes when the list changes. isCompact serves both as the row's isVIP flag and as the first
 * argument to the limit check.
 */
class VisitorsListItemContent(
        private val visitors: androidx.compose.runtime.State<List<VisitorItem>>,
        private val isCompact: Boolean,
        private val onVisitorClick: () -> Unit,
        private val onVisitorAction: (VisitorItem) -> Unit
) {

        // Content of the list item: a bordered card with one row per visitor
        @Composable
        operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
                // LocalContext can only be read during composition, not inside onClick, so it is
                // captured here and reused by every row's click lambda.
                val context = androidx.compose.ui.platform.LocalContext.current
                // The modifier is built by passing 12f, a full-width modifier and the card
                // background colour to a_2.f.
                androidx.compose.foundation.layout.Column(
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                        horizontalAlignment = androidx.compose.ui.Alignment.Start,
                        modifier =
                                androidx.compose.foundation.text.selection.a_2
                                        .f(
                                                12f,
                                                androidx.compose.ui.Modifier.fillMaxWidth(),
                                                ThemeColors.cardBackground()
                                        )
                                        .let {
                                                // The result of a_2.f gets a 0.5 dp border in the
                                                // outline variant colour at 30% alpha with 12 dp
                                                // rounded corners, and is then passed to a_2.g along
                                                // with 12f.
                                                androidx.compose.foundation.text.selection.a_2
                                                        .g(
                                                                it.border(
                                                                        0.5.dp,
                                                                        androidx.compose.material3
                                                                                .MaterialTheme.colorScheme
                                                                                .outlineVariant
                                                                                .copy(alpha = 0.3f),
                                                                        RoundedCornerShape(12.dp)
                                                                ),
                                                                12f
                                                        )
                                        }
                ) {
                        // The loop iterates over the current list, so an empty list yields an
                        // empty column with no rows or dividers. Each click wraps onVisitorAction
                        // in a lambda that ignores its argument and always uses this row's
                        // visitor.
                        visitors.value.forEachIndexed { index, visitor ->
                                VisitorRowView(
                                        visitor = visitor,
                                        index = index,
                                        isVIP = isCompact,
                                        onClick = {
                                                VisitorLimitCheck(
                                                        isCompact,
                                                        index,
                                                        context,
                                                        onVisitorClick,
                                                        { _: Any? -> onVisitorAction(visitor) },
                                                        visitor,
                                                        0
                                                ).invoke()
                                        }
                                )
                                // Comparing against size - 1 draws dividers only between rows. For
                                // example, three visitors get dividers after indexes 0 and 1, and
                                // a single visitor gets none.
                                if (index < visitors.value.size - 1) {
                                        // The 84 dp start padding indents each divider from the
                                        // card's left edge, with a 0.5 dp thickness in the theme
                                        // divider colour.
                                        androidx.compose.material3.HorizontalDivider(
                                                modifier =
                                                        androidx.compose.ui.Modifier.padding(
                                                                start = 84.dp
                                                        ),
                                                thickness = 0.5.dp,
                                                color = ThemeColors.dividerColor()
                                        )
                                }
                        }
                }
        }
}
