/*
 * Renders one row of a lazy interaction list by index, wrapping the primary and secondary
 * callbacks with that row's interaction and drawing an indented divider below every row except the
 * last. The index selects from the constructor's list, while the divider test reads the list held
 * in the observed UI state.
 */
package app.moments.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.MomentInteraction

class MomentInteractionItem(
    private val interactions: List<MomentInteraction>,
    private val onAction: (String) -> Unit,
    private val onSecondaryAction: (String) -> Unit,
    private val listState: State<MomentInteractionsUiState>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, id: Int) {
        val interaction = interactions[id]
        // Keyed on the interaction and the callback, so the wrapper is rebuilt only when either
        // changes and is otherwise reused across recompositions.
        val primaryAction = remember(interaction, onAction) {
            MomentIdCallback(interaction, onAction)
        }
        val secondaryAction = remember(onSecondaryAction, interaction) {
            MomentIdCallback(onSecondaryAction, interaction)
        }
        InteractionRow(
            interaction = interaction,
            onUserClick = primaryAction as () -> Unit,
            onRowClick = secondaryAction as () -> Unit,
        )
        // Divider between rows, none after the last one
        if (id < listState.value.interactions.lastIndex) {
            // The 72dp start inset leaves the divider's left end clear of the leading part of the
            // row.
            HorizontalDivider(
                modifier = Modifier.padding(start = 72.dp),
                thickness = 0.5.dp,
                color = ThemeColors.dividerColor(),
            )
        }
    }
}
