/*
 * Provides a lazy-list loading row: an indeterminate CircularProgressIndicator centered in a
 * full-width box with 16dp padding.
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

internal object VisitorsLoadingItem {
    /**
     * Needs a LazyItemScope receiver, so callers invoke it from inside a lazy list item's content.
     */
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
                            CircularProgressIndicator()
        }
    }
}
