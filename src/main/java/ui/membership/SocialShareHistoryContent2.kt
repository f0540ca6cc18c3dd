/*
 * Wraps the social share history list in a pull-to-refresh container that is driven by holders the
 * caller owns. A pull launches loadSocialShareHistory on the caller's scope and passes it the same
 * refreshing flag and record list that the indicator and the list read.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.weather.react.data.model.SocialShareRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because PullToRefreshBox is marked as experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SocialShareHistoryContent2(
    scope: CoroutineScope,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    items: MutableState<List<SocialShareRecord>>,
    paddingValues: androidx.compose.foundation.layout.PaddingValues
) {
    // The indicator follows isRefreshing. A refresh reloads the history into the same refreshing
    // and items holders.
    androidx.compose.material3.pulltorefresh.PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = { scope.launch { ClaimRewardAction().loadSocialShareHistory(context, isRefreshing, items) } },
        modifier = Modifier.fillMaxSize().padding(paddingValues)
    ) {
        // The list receives the holders themselves rather than their values, so it reads whatever
        // the loader last stored.
        SocialShareHistoryContent(isRefreshing = isRefreshing, records = items)
    }
}
