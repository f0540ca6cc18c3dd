/*
 * Builds the messages tab. MessagesPage collects the view model's list, connection and refreshing
 * states, starts a refreshing load on entry and frames everything in a collapsing Scaffold.
 * MessagesPageContentLambda receives those states, a load-more callback and two long-press states.
 * MessagesPageListLambda reads the same states to draw rows with ConversationRow, and asks for the
 * next page as the end scrolls into view. A long press writes the chosen row and raises the dialog
 * flag, and both are shared MutableStates that the content lambda can read.
 */
package app.ui.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.state.ListUiStateLoaded
import coil.compose.AsyncImage
import com.weather.react.data.model.ConversationItem
import com.weather.react.ui.main.MessagesPageDisposable
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import kotlinx.coroutines.launch

/**
 * Messages tab: conversation list with pull-to-refresh and paging; a long press offers to propose
 * or withdraw ending the conversation. The top bar opens friends, notifications and their settings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessagesPage(
    viewModel: ConversationsViewModel,
    notificationsViewModel: NotificationsViewModel?,
    onNotificationsClick: () -> Unit,
    onConversationClick: (String) -> Unit,
    onFriendsClick: () -> Unit,
    onNotificationSettingsClick: () -> Unit,
) {
    // The context is only passed on to the content lambda.
    val context = LocalContext.current
    // This behaviour only takes effect through its nestedScrollConnection on the Scaffold. Without
    // it, list scrolling would not collapse the medium bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val listState = rememberLazyListState()
    val pullToRefreshState = rememberPullToRefreshState()
    val conversations = viewModel.conversations.collectAsState()
    val connection = viewModel.connection.collectAsState()
    // True exactly while connection holds a ListUiStateLoaded. derivedStateOf makes readers
    // recompose only when that boolean flips, not on every connection emission.
    val isLoading = remember { derivedStateOf { connection.value is ListUiStateLoaded } }
    // hasMore mirrors the view model's refreshing flow. The list lambda treats it as permission to
    // page.
    val hasMore = viewModel.refreshing.collectAsState()
    // When no notifications view model is passed, the shared instance is used, so the bell badge
    // still has a count.
    val notificationsUnread = (notificationsViewModel ?: NotificationsViewModel.getInstance()).unreadCount.collectAsState()
    // The long-pressed conversation and the dialog flag are remembered here so they survive
    // recomposition and can be shared with the content lambda.
    val selectedConversation = remember { mutableStateOf<ConversationItem?>(null) }
    val showClearOptionsDialog = remember { mutableStateOf(false) }

    // Runs loadConversations(true) once when this view model enters composition, and again only if
    // a different view model is passed.
    LaunchedEffect(viewModel) { viewModel.loadConversations(true) }
    // The block's result is the effect's disposal object, so its dispose step runs when the page
    // leaves composition or the view model changes.
    DisposableEffect(viewModel) { MessagesPageDisposable(viewModel) }

    // The body builds a new content lambda on each recomposition and invokes it with the Scaffold
    // padding. Load-more is launched in viewModelScope, so a started page load is not cancelled
    // with the composition.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MediumTopAppBar(
                title = { Text("消息") },
                actions = {
                    IconButton(onClick = onFriendsClick) { Icon(Icons.Outlined.People, "好友") }
                    IconButton(onClick = onNotificationsClick) {
                        // The badge appears only for a positive count and shows the exact number,
                        // with no upper cap.
                        BadgedBox(badge = { if (notificationsUnread.value > 0) Badge { Text(notificationsUnread.value.toString()) } }) {
                            Icon(Icons.Outlined.Notifications, "通知")
                        }
                    }
                    IconButton(onClick = onNotificationSettingsClick) { Icon(Icons.Outlined.Settings, "通知设置") }
                },
                scrollBehavior = scrollBehavior,
            )
        },
    ) { padding ->
        MessagesPageContentLambda(
            viewModel,
            pullToRefreshState,
            listState,
            { viewModel.viewModelScope.launch { viewModel.loadMoreConversations() } },
            conversations,
            isLoading,
            { onConversationClick(it.id) },
            hasMore,
            selectedConversation,
            showClearOptionsDialog,
            context,
        )(padding)
    }
}

/** The conversation list inside the pull-to-refresh box; the last rows ask for the next page. */
internal class MessagesPageListLambda(
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val onLoadMore: () -> Unit,
    private val conversations: State<List<ConversationItem>>,
    private val isLoading: State<Boolean>,
    private val onConversationClick: (ConversationItem) -> Unit,
    private val hasMore: State<Boolean>,
    private val selectedConversation: MutableState<ConversationItem?>,
    private val showClearOptionsDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.BoxScope) {
        // True when the last visible index is within three of the end. With 20 items and row 17
        // visible, 17 >= 17 holds. With no items, 0 >= -3 is also true.
        val nearEnd = remember {
            derivedStateOf {
                val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                last >= listState.layoutInfo.totalItemsCount - 3
            }
        }
        // Reruns only when nearEnd or hasMore changes, so resting at the end fires one request.
        // isLoading and the list are read at run time, and the non-empty check stops the
        // empty-list case above from paging.
        LaunchedEffect(nearEnd.value, hasMore.value) {
            if (nearEnd.value && hasMore.value && !isLoading.value && conversations.value.isNotEmpty()) onLoadMore()
        }
        // The placeholder is emitted before the list inside the caller's box, so the empty
        // LazyColumn is laid over it.
        if (conversations.value.isEmpty() && !isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("暂无消息", color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            // Conversation ids must be unique, because duplicate keys make LazyColumn throw.
            items(conversations.value, key = { it.id }) { item ->
                ConversationRow(item, { onConversationClick(item) }, {
                    selectedConversation.value = item
                    showClearOptionsDialog.value = true
                })
                HorizontalDivider()
            }
            // While isLoading is true, a small spinner row is appended after the last
            // conversation.
            if (isLoading.value) {
                item { Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) } }
            }
        }
    }
}

/**
 * combinedClickable needs this opt-in to take a long-press handler beside the click.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationRow(item: ConversationItem, onClick: () -> Unit, onLongClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = item.participant.avatar, contentDescription = item.participant.nickname, modifier = Modifier.size(48.dp).clip(CircleShape))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(item.participant.nickname, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A conversation whose status is exactly "ending" gets a prefix before its last
            // message. Any other status shows the message alone.
            Text(
                if (item.status == "ending") "[终止中] ${item.lastMessage}" else item.lastMessage,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The unread badge shows the raw count and is hidden at zero.
        if (item.unreadCount > 0) Badge { Text(item.unreadCount.toString()) }
    }
}
