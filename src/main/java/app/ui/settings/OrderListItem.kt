/*
 * Footer row for a list that loads in steps: it shows a spinner while loading, otherwise a button
 * that asks for more.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.OrderListItem(
    isLoading: Boolean,
    onLoadMore: () -> Unit
) {
    // Full width, 16 dp padding and centering keep the spinner and the button in the same spot
    // when they swap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // While loading, the button is not composed, so onLoadMore cannot fire again until
        // isLoading turns false.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            TextButton(onClick = onLoadMore) {
                Text("加载更多")
            }
        }
    }
}
