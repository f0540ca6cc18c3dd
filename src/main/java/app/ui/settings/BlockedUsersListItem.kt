/*
 * Renders one full-width lazy-list row with 16 dp padding around centered content: a 24 dp spinner
 * while blocked users are loading, and otherwise a text button that reads "load failed, tap to
 * retry" and calls onRetry.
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
private fun LazyItemScope.BlockedUsersListItem(isLoading: Boolean, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The single isLoading flag picks the branch, so false always means the retry button;
        // callers should emit this row only while loading or after a failure.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            TextButton(onClick = onRetry) {
                Text("加载失败，点击重试")
            }
        }
    }
}
