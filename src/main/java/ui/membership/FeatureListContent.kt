/*
 * Renders a list of membership features in a column slot. Each feature becomes a row with an icon,
 * a name and an optional description, and a thin divider separates consecutive rows. It keeps no
 * state, and everything shown comes from the features list given at construction.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors
import com.weather.react.data.model.MembershipFeature

// Card content listing membership features, with dividers between rows
class FeatureListContent(
    private val features: List<MembershipFeature>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The ColumnScope argument is not used; this inner Column does the layout, with zero
        // padding so each row's own 16dp/14dp padding sets the spacing.
        Column(
            modifier = androidx.compose.ui.Modifier.padding(0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            features.forEachIndexed { index, feature ->
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A null icon falls back to a check mark, and the 2dp top padding nudges it
                    // down because the row aligns children to the top.
                    Text(
                        text = feature.icon ?: "✓",
                        modifier = androidx.compose.ui.Modifier.padding(top = 2.dp),
                        fontSize = 20.sp
                    )
                    // weight(1f) gives the text column all width left after the icon and the 12dp
                    // gap, so long descriptions wrap instead of widening the row.
                    Column(
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null name renders as empty text, so the row keeps its shape.
                        Text(
                            text = feature.name ?: "",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // The description Text is added only when non-null, and an empty string
                        // still produces one.
                        feature.description?.let { desc ->
                            Text(
                                text = desc,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.sp,
                                lineHeight = 18.sp
                            )
                        }
                    }
                }
                // Dividers go only between rows: with three features, indices 0 and 1 get one and
                // index 2 does not, and an empty list draws nothing.
                if (index < features.size - 1) {
                    HorizontalDivider(
                        modifier = androidx.compose.ui.Modifier.padding(start = 48.dp),
                        thickness = 0.5.dp,
                        color = ChatThemeColors.divider()
                    )
                }
            }
        }
    }
}
