package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.actions.ClickAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SocialShareHistoryContent2(
    viewModel: DokkiViewModel,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    paddingValues: androidx.compose.foundation.layout.PaddingValues
) {
    // The indicator follows isRefreshing. The refresh action is rebuilt only when viewModel or
    // context change, and it gets the same refreshing and items holders.
    androidx.compose.material3.pulltorefresh.PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = remember(viewModel, context) { ClickAction(viewModel, context, isRefreshing, items, 3) },
        modifier = Modifier.fillMaxSize().padding(paddingValues)
    ) {
        // Reads the same holders the refresh action receives.
        SocialShareHistoryContent(isRefreshing = isRefreshing, items = items)
    }
}
