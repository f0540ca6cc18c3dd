/*
 * Renders a full-width, centered lazy-list row: a 24 dp spinner while reports are loading, and
 * otherwise a retry text button wired to onRetry. The row is internal, so other files in the
 * module can place it inside a lazy list item.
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

/**
 * 加载状态 / 错误重试项
 */
@Composable
internal fun LazyItemScope.ReportsListItem(isLoading: Boolean, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // There is no third state, so false shows the retry button even if loading succeeded.
        // Callers should emit this row only while loading or after a failure.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            TextButton(onClick = onRetry) { Text("加载失败，点击重试") }
        }
    }
}
