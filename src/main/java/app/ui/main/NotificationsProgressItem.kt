/*
 * Supplies a lazy-list item showing an indeterminate circular progress indicator, centered across
 * the full width with 16 dp padding on every side. VisitorStatsLazyColumn appends it while
 * loading.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NotificationsProgressItem {
    companion object {
        @Composable
        fun LazyItemScope.Item(): Unit {
            Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
