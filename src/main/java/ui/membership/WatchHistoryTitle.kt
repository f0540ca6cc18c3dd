/*
 * Shows the watch-history section heading as semi-bold titleMedium text, padded 20dp on the left
 * and right. As a LazyItemScope extension, it is called from inside a lazy list item.
 */
package ui.membership

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.WatchHistoryTitle() {
    Text(
        "观看历史",
        modifier = Modifier.padding(horizontal = 20.dp),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
}
