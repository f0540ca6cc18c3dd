/*
 * Shows the role picker: a centered spinner while the loading flag is true, otherwise a padded,
 * vertically scrolling column holding a wrapping row of role chips. The loading flag, option set
 * and selection set are shared states, so changes made elsewhere recompose this view, and a chip
 * tap replaces the selection set through ToggleSelectionAction.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

class RoleSelectionContent(
    private val isLoading: MutableState<Boolean>,
    private val roleOptions: MutableState<Set<String>>,
    private val selectedRoles: MutableState<Set<String>>
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading the state here subscribes this composable, so clearing the flag swaps the
        // spinner for the chips on the next recomposition.
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ThemeColors.accent)
            }
        } else {
            // The outer padding comes before the scroll modifier, so the scrolling area sits
            // inside both the passed insets and the 20 by 16 dp margin.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 20.dp, vertical = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Role chips
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    RoleChipsContent(roleOptions, selectedRoles)
                }
            }
        }
    }
}

/** One chip per role in [roles]; a tap toggles it in [selected]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.RoleChipsContent(roles: MutableState<Set<String>>, selected: MutableState<Set<String>>) {
    // Chips follow the iteration order of the role set. remember(role) keeps one toggle action per
    // role across recompositions, and that action reads the selection state's current value when
    // tapped.
    roles.value.forEach { role ->
        AppFilterChip(selected = role in selected.value, label = role, onClick = remember(role) { ToggleSelectionAction(role, selected, 9) })
    }
}
