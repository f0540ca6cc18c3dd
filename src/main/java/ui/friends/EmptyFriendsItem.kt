/*
 * Shows the placeholder row for an empty friends list: a full-width box, padded 64 dp above and
 * below, that centres a column holding one dimmed line of text.
 */
package ui.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object EmptyFriendsItem {
    @Composable
    fun LazyItemScope.invoke() {
        // Full width together with Alignment.Center keeps the message centred horizontally at any
        // screen width, and the vertical padding gives the empty state its height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 64.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // On-surface colour at 60% alpha follows the current theme while keeping the hint
                // visually subdued.
                Text(
                    text = "暂无朋友",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 16.sp
                )
            }
        }
    }
}
