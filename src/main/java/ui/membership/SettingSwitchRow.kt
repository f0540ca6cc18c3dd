/*
 * Renders config.sponsorExclusiveFeatures as a padded column of rows, each a gem emoji followed by
 * the feature text; it keeps no state and ignores the ColumnScope it is invoked with.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content listing each membership perk with a gem marker
class SettingSwitchRow(
    private val config: MembershipConfig
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // 16dp padding surrounds the list with 12dp between rows; an empty feature list leaves
        // only an empty padded column.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Entries are shown as given and in list order, so duplicates produce duplicate rows.
            for (feature in config.sponsorExclusiveFeatures) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("💎", fontSize = 20.sp)
                    Text(feature, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
