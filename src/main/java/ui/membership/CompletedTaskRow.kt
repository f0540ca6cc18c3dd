/*
 * Draws one full-width row for a finished task: a dimmed label in a fixed-width slot, a
 * description, then a trailing group with a green check icon and a status text. The padded outer
 * Row spaces its children 12dp apart and centres them vertically. The spacer before the trailing
 * group fills the leftover width, so the check and status sit at the row's end edge. The function
 * is an extension on ColumnScope, so it can only be called inside a Column.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.CompletedTaskRow(
    baseColor: Color,
    label: String,
    description: String,
    statusText: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 28dp width keeps the label slot the same size in every row, so descriptions in
        // stacked rows start at the same x. The label uses baseColor at 60% alpha.
        Text(
            text = label,
            fontSize = 18.sp,
            modifier = Modifier.width(28.dp),
            color = baseColor.copy(alpha = 0.6f)
        )
        Text(
            text = description,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // This weight comes from the enclosing Row's RowScope, not from the ColumnScope receiver.
        // It takes all width the other children leave, which pushes the status group to the end.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null contentDescription, so accessibility services skip it and read
            // only the status text. Its fixed green tint ignores both baseColor and the theme.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF4CAF50)
            )
            Text(
                text = statusText,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
