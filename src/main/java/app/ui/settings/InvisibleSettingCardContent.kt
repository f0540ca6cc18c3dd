/*
 * Lays out one settings card as nested rows and columns. The text stack takes all width the switch
 * leaves free, and the switch sits at the right edge. The card holds no state of its own: checked
 * and onCheckedChange are passed in by the caller, and hideSpinner only decides whether the
 * membership badge appears beside the title.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasks2.BadgeSize
import app.tasks2.MembershipBadge

// Card body: title with an optional badge, a description below it and a switch on the right.
class InvisibleSettingCardContent(val checked: Boolean, val onCheckedChange: (Boolean) -> Unit, val description: String, val title: String, val hideSpinner: Boolean) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Only this outer Column carries the 16dp padding that insets the whole card from its
        // container.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column all the row width left after the 12dp spacer and
                // the switch. A long title or description then wraps instead of pushing the switch
                // out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp
                        )
                        // The badge is drawn only when hideSpinner is false. When it is true the
                        // title stands alone in its row.
                        if (!hideSpinner) {
                            MembershipBadge(size = BadgeSize.Small)
                        }
                    }
                    // This Column uses Arrangement.Top with no spacing, so this 4dp spacer is the
                    // only gap between the title row and the description.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The switch always stays enabled and never flips by itself. It shows the checked
                // value it was given and reports taps through onCheckedChange, so it moves only
                // after the caller passes a new checked value and the card is recomposed.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = true
                )
            }
        }
    }
}
