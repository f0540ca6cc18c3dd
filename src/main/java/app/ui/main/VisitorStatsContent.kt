/*
 * Lays out a visitor-stats summary: the today, yesterday and week counts from VisitorStats, set in
 * one row with thin dividers between them. Each count uses its own theme colour: primary,
 * secondary or tertiary.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.mutedColor
import com.weather.react.data.model.VisitorStats

class VisitorStatsContent(
    private val stats: VisitorStats,
) {
    /**
     * This is a ColumnScope extension, so it can only be called inside a column, yet it adds its
     * own padded Column instead of using the receiver's.
     */
    @Composable
    fun ColumnScope.content() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceAround spreads the five children, three stats and two dividers, with equal
            // space around each. Top alignment keeps items of different heights level at their
            // tops.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                VisitorStatItem(title = "今日", count = stats.today, color = MaterialTheme.colorScheme.primary)
                // A box 1 dp wide and 40 dp tall, filled with the muted colour, serves as a
                // vertical divider.
                Box(modifier = Modifier.height(40.dp).width(1.dp).background(mutedColor()))
                VisitorStatItem(title = "昨日", count = stats.yesterday, color = MaterialTheme.colorScheme.secondary)
                Box(modifier = Modifier.height(40.dp).width(1.dp).background(mutedColor()))
                VisitorStatItem(title = "本周", count = stats.week, color = MaterialTheme.colorScheme.tertiary)
            }
        }
    }
}
