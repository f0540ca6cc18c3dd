/*
 * Compose parts of the moments screens: a top bar, the paged interactions list, the intro screen's
 * buttons and the main feed. MomentsListContent gets MutableState holders for the comment sheet,
 * the selected moment, the reply target and a focus counter. It writes them when a card asks for
 * comment input. Deletion calls the view model's repository and then edits the view model's
 * mutableState. The interactions list starts its next page from its last row; the feed only shows
 * a paging footer, and the caller triggers the next page.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ToastManager
import app.region.ThemeColors
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.MomentsViewModel
import kotlinx.coroutines.launch
import user.AppConstants

/** 朋友圈介绍里“评论互动”一项的颜色。 */
internal val ChineseRed = Color(0xFFDE2910)

/** 朋友圈页顶栏：返回与发布。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentsTopBar(onNavigateBack: () -> Unit, onNavigateToCreate: (() -> Unit)? = null, title: String = "朋友圈") {
    // The create action is drawn only when a callback is given; passing null leaves just the back
    // button.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
        actions = { if (onNavigateToCreate != null) IconButton(onClick = onNavigateToCreate) { Icon(Icons.Filled.PhotoCamera, contentDescription = "发布动态") } }
    )
}

/** 互动列表：每条互动一行（点头像看用户、点行看动态），滚到底加载下一页。 */
@Composable
fun MomentInteractionsContent(
    paddingValues: PaddingValues,
    state: MomentInteractionsUiState,
    viewModel: com.weather.react.ui.moments.MomentInteractionsViewModel,
    onNavigateToUserProfile: (String) -> Unit,
    onNavigateToMomentDetail: (String) -> Unit
) {
    // Only MomentInteraction entries are kept; anything else in state.interactions is dropped
    // before rendering and before the last-index check.
    val interactions = state.interactions.filterIsInstance<com.weather.react.data.model.MomentInteraction>()
    val listState = rememberUpdatedState(state)
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        when {
            // The spinner shows only while loading with nothing to show. Once interactions exist,
            // loading keeps the list on screen.
            interactions.isEmpty() && state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            // An empty list that is not loading shows the error message if there is one, otherwise
            // the empty notice.
            interactions.isEmpty() -> Text(state.errorMessage ?: "暂无互动", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(interactions.size) { index ->
                    MomentInteractionItem(interactions, onNavigateToUserProfile, onNavigateToMomentDetail, listState).invoke(this, index)
                    // When the last row is composed while more pages exist and nothing is loading,
                    // refresh(false) runs once for that index. A longer list after the load has a
                    // new last index, which can trigger it again.
                    if (index == interactions.lastIndex && state.hasMore && !state.isLoading) {
                        LaunchedEffect(index) { viewModel.refresh(false) }
                    }
                }
            }
        }
    }
}

/** 朋友圈介绍底部按钮：开始使用（记住已看过）与稍后再说。 */
@Composable
fun ButtonIconHolder(screenHeight: Dp, onGetStarted: () -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The height is 6% of the screen height but never below 48dp: a 700dp screen gives 42,
        // which is raised to 48, and a 1000dp screen gives 60.
        Button(
            onClick = onGetStarted,
            modifier = Modifier.fillMaxWidth().height(maxOf(screenHeight.value * 0.06f, 48f).dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary)
        ) { Text("开始使用", fontSize = 16.sp) }
        TextButton(onClick = onDismiss) { Text("稍后再说") }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * 朋友圈列表：下拉刷新、未读互动入口、动态卡片（点赞、评论、删除自己的动态、举报他人的动态、看图、点头像）与底部加载状态。
 * 翻页由 MomentsScreen 在列表滚到底时触发。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentsListContent(
    padding: PaddingValues,
    viewModel: MomentsViewModel,
    pullRefreshState: PullToRefreshState,
    state: MomentsUiState,
    showCommentSheet: MutableState<Boolean>,
    selectedMoment: MutableState<Moment?>,
    replyToComment: MutableState<MomentComment?>,
    listState: LazyListState,
    unreadCount: Int,
    onNavigateToMomentInteractions: () -> Unit,
    context: Context,
    onNavigateToReport: (String, String, String) -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onNavigateToPhotoViewer: (List<String>, Int) -> Unit,
    commentFocusRequests: MutableIntState
) {
    // Like and delete coroutines run in this composition's scope, which is cancelled when this
    // content leaves composition.
    val scope = rememberCoroutineScope()
    val unread = rememberUpdatedState(unreadCount)
    // isRefreshing is true only when moments are already shown, so the first load of an empty feed
    // uses the centred spinner instead of the pull indicator.
    PullToRefreshBox(
        isRefreshing = state.isLoading && state.moments.isNotEmpty(),
        onRefresh = { viewModel.refresh() },
        modifier = Modifier.fillMaxSize().padding(padding),
        state = pullRefreshState
    ) {
        // The placeholder sits under the LazyColumn, which is still composed. With no moments the
        // list holds at most the unread row, and pulling down still calls refresh.
        if (state.moments.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Loading takes precedence over an error, and an error over the empty text; retry
                // calls loadMoments, not refresh.
                when {
                    state.isLoading -> CircularProgressIndicator()
                    state.errorMessage != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(state.errorMessage)
                        TextButton(onClick = { viewModel.loadMoments() }) { Text("重试") }
                    }
                    else -> Text("朋友们还没有发布近况", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
                }
            }
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (unreadCount > 0) {
                item { NotificationRowItem(unread, onNavigateToMomentInteractions) }
            }
            // Moments are keyed by id so each card's state follows its moment as the list changes;
            // a duplicate id in state.moments makes LazyColumn throw.
            items(state.moments, key = { it.id }) { moment ->
                val isAuthor = moment.authorId.isNotEmpty() && moment.authorId == AppConstants.currentUserId
                // isAuthor needs a non-empty authorId, so a moment with no user never counts as
                // the current user's, even when currentUserId is empty. A null isLiked counts as
                // not liked. A comment id that matches none of the loaded comments also leaves
                // replyToComment null.
                MomentCard(
                    moment = moment,
                    liked = moment.isLiked == true,
                    isAuthor = isAuthor,
                    onLike = { scope.launch { viewModel.likeMoment(context, moment.id) } },
                    onRequestCommentInput = { commentId ->
                        // A null id comments on the moment itself; each opening asks for focus again.
                        selectedMoment.value = moment
                        viewModel.selectedMoment = moment
                        replyToComment.value = moment.comments.orEmpty().firstOrNull { it.id == commentId }
                        showCommentSheet.value = true
                        commentFocusRequests.intValue++
                    },
                    onDeleteClick = {
                        scope.launch {
                            // On success, the moment is removed by id from a copy of the view
                            // model's list. On failure, the message or the fallback text is shown
                            // as a toast and the list is unchanged.
                            viewModel.repository.deleteMoment(moment.id)
                                .onSuccess { viewModel.mutableState.value = viewModel.mutableState.value.copy(moments = viewModel.mutableState.value.moments.filterNot { it.id == moment.id }) }
                                .onFailure { ToastManager.showError(context, it.message ?: "删除失败") }
                        }
                    },
                    onShare = null,
                    onUserClick = onNavigateToUserProfile,
                    onPhotoClick = onNavigateToPhotoViewer,
                    onReport = { onNavigateToReport(moment.id, moment.authorId, moment.authorUsername) }
                )
            }
            // The footer is added only when there are moments. It shows a spinner while more are
            // loading, "没有更多了" when no pages remain, and otherwise an empty box.
            if (state.moments.isNotEmpty()) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                        when {
                            state.isLoadingMore -> CircularProgressIndicator()
                            !state.hasMore -> Text("没有更多了", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}
