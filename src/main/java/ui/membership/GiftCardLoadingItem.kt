/*
 * Shows a centred 24 dp spinner as a lazy-list item and, when the item is composed, starts loading
 * the next gift-card page. All paging state holders and the scope are passed straight to
 * loadNextGiftCardPage, and this item reads none of them itself.
 */
package ui.membership

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * 加载中指示器
 */
@Composable
fun LazyItemScope.GiftCardLoadingItem(
    isLoading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    currentPage: MutableState<Int>,
    totalCount: MutableState<Int>,
    errorMessage: MutableState<String?>,
    coroutineScope: CoroutineScope
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))

        // 指示器出现时加载下一页
        LaunchedEffect(Unit) {
            // With a Unit key, the effect runs each time the item enters composition. An item that
            // scrolls out and back in requests a load again.
            loadNextGiftCardPage(isLoading, hasMore, coroutineScope, currentPage, totalCount, errorMessage)
        }
    }
}
