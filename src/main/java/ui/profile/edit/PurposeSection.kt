/*
 * Lays out the purpose options as wrapping chips under a heading, reusing the interest chip
 * toggling so picks land directly in the caller's selectedPurposes set.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.PurposeSection(
    options: List<String>,
    selectedPurposes: MutableState<Set<String>>
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        Text("交友目的", style = MaterialTheme.typography.titleSmall)
        // FlowRow moves chips onto a new line when the width runs out, keeping 8dp between chips
        // and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The state object is passed through unchanged, so both sections share the same toggle
            // rules and any number of purposes can be picked.
            InterestChipsContent(items = options, selectedTags = selectedPurposes)
        }
    }
}
