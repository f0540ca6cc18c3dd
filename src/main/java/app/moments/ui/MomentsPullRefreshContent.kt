/*
 * Renders the moments feed inside a pull-to-refresh box. It builds a MomentsListContent from the
 * held states and callbacks, then hands it to a full-size LazyColumn driven by the given
 * listState. The list content is remembered across recompositions, so the LazyColumn gets the same
 * content object until a key changes.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.Moment
import com.weather.react.ui.moments.MomentsViewModel

/**
 * PullToRefreshBox {} 尾部 Lambda (BoxScope.() -> Unit) 的包装类。
 * 在下拉刷新容器中显示动态列表。
 */
class MomentsPullRefreshContent(
    private val listState: LazyListState,
    private val isRefreshing: State<Boolean>,
    private val onRefresh: () -> Unit,
    private val hasMore: State<Boolean>,
    private val viewModel: MomentsViewModel,
    private val context: Context,
    private val content: @Composable (Moment) -> Unit,
    private val onCommentClick: (Moment) -> Unit,
    private val onLikeClick: (Int?, Moment) -> Unit,
    private val showSheet: MutableState<Boolean>,
    private val replyText: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val selectedIndex: MutableIntState
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // 列表内容仅在捕获的回调或状态变化时重新创建
        val listContent = remember(isRefreshing, onRefresh, hasMore, viewModel, context, content, onCommentClick, onLikeClick) {
            // The keys compare the State holders, not their values, so a new isRefreshing or
            // hasMore value alone does not rebuild this object. showSheet, replyText, errorState
            // and selectedIndex are not keys at all, so the instances from the first build are
            // kept.
            MomentsListContent(
                isRefreshing,
                onRefresh,
                hasMore,
                viewModel,
                context,
                content,
                onCommentClick,
                onLikeClick,
                showSheet,
                replyText,
                errorState,
                selectedIndex
            )
        }
        // Items are spaced 12dp apart with no outer padding, and the scroll position lives in
        // listState, which the caller owns.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = listContent
        )
    }
}
