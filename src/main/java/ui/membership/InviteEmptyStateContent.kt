/*
 * Placeholder for a column with no invite records: a full-width, centered stack of a large emoji
 * above a muted line saying there are no invitation records yet.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object InviteEmptyStateContent {
    @Composable
    operator fun ColumnScope.invoke() {
        // The 40dp vertical padding and 12dp spacing give the two texts room, and the horizontal
        // centering holds whatever the width of the caller's column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // At 48sp the emoji is the main visual, with the message set smaller below it.
            Text(
                text = "👥",
                fontSize = 48.sp
            )
            Text(
                text = "还没有邀请记录",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
