/*
 * Renders a "loading more" footer as one lazy grid item. A small progress spinner sits above a
 * hint text. The two are centred horizontally and spaced 8 dp apart.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object MembershipLambdaSource {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Declared as an extension on Modifier, so Modifier.item() below yields a full-width
        // modifier with 16 dp of padding above and below.
        val item: Modifier.() -> Modifier = {
            fillMaxWidth().padding(vertical = 16.dp)
        }
        Column(
            modifier = Modifier.item(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 20 dp size with a 2 dp stroke keeps the spinner small next to the hint.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
            )
            // onSurfaceVariant and bodySmall give the hint a muted, secondary look.
            Text(
                "加载更多...",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
