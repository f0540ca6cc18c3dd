/*
 * Renders either one menu entry that clears the selection or a row of toggleable filter chips,
 * both driven by two shared state holders: the option list and the selected set. The caller passes
 * its layout scope. Content picks the branch by variant and casts that scope to match, so the
 * scope type must agree with the variant. Every click writes to selected, which recomposes
 * whatever reads it.
 */
package app.moments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ui.nearby.AppFilterChip

@OptIn(ExperimentalLayoutApi::class)
class FilterLambda(
    val options: MutableState<List<String>>,
    val selected: MutableState<Set<String>>,
    val variant: Int,
) {
    // Called inside a content lambda: `{ FilterLambda(options, selected, 3)(this) }`.
    @Composable
    operator fun invoke(scope: Any) = Content(scope)

    // Variant 0 renders the comment card's menu item; every other variant renders a filter chip row.
    @Composable
    fun Content(scope: Any) {
        when (variant) {
            // The cast throws ClassCastException if variant 0 is used outside a ColumnScope, for
            // example inside a FlowRow.
            0 -> with(scope as ColumnScope) { DropdownContent() }
            else -> with(scope as FlowRowScope) { FilterContent() }
        }
    }

    @Composable
    fun ColumnScope.DropdownContent() {
        // With no keys, the first lambda is kept for good; it still works because it reads state
        // only when clicked.
        val rememberedLambda =
            remember {
                {
                    options.value = options.value
                    // An empty set makes every chip render unselected.
                    selected.value = emptySet()
                }
            }
        DropdownMenuItem(
            text = { Text("清除") },
            onClick = rememberedLambda,
            leadingIcon = { Icon(Icons.Filled.Clear, contentDescription = null) },
        )
    }

    @Composable
    fun FlowRowScope.FilterContent() {
        val iterator = options.value.iterator()
        while (iterator.hasNext()) {
            val option = iterator.next()
            // Reading selected.value here subscribes this row to selection changes.
            val isSelected = selected.value.contains(option)
            // Keyed by option, so each chip keeps its own lambda. It reads selected.value at click
            // time rather than the captured isSelected. Example: with {"a"} selected, clicking "a"
            // gives {} and clicking "b" gives {"a","b"}.
            val rememberedLambda =
                remember(option) {
                    {
                        // Toggles the option in the selection.
                        selected.value =
                            if (selected.value.contains(option)) selected.value - option else selected.value + option
                    }
                }
            AppFilterChip(
                selected = isSelected,
                label = option,
                onClick = rememberedLambda,
            )
        }
    }
}
