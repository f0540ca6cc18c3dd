/*
 * Shows a two-tab screen of profile visitors: tab 0 lists visitors from VisitorsViewModel and tab
 * 1 lists profile views from ProfileViewsViewModel. Both lists collect their view model flows as
 * state and share one paging pattern: a derived flag turns true when the last lazy item is
 * visible, and an effect then calls loadMore if hasMore is set, while pull-to-refresh calls
 * manualRefresh. Rows at or past the free visitor limit from AppConfigManager's config (5 when the
 * config is null) are blurred for non-VIP users, and tapping them calls onShowMembership instead
 * of opening the profile. VisitorsPage owns the tab choice and the rules sheet, and starts the
 * first loads.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.AvatarDefaults
import app.region.ChatThemeColors
import app.tls.MediaUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.state.LoadingResult
import com.weather.react.data.model.VisitorItem
import com.weather.react.data.model.VisitorStats
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.ProfileViewsViewModel
import com.weather.react.viewmodel.VisitorsViewModel

/**
 * Renders profile views as a stats card, the rows and a loading footer, and pages through them as
 * the user scrolls to the end.
 */
@Composable
fun ProfileViewsListView(viewModel: ProfileViewsViewModel, isVIP: Boolean, onShowMembership: () -> Unit, onNavigateToUserProfile: (String) -> Unit) {
    // shouldLoadMore is remembered per isLoading value, so the derivedStateOf lambda never holds a
    // stale isLoading; it reads layoutInfo, so it updates on scroll. Example: stats, rows and
    // footer make 3 items, so totalItemsCount is 3 and it turns true once index 2 is visible.
    val state by viewModel.state.collectAsState(); val views by viewModel.views.collectAsState(); val stats by viewModel.stats.collectAsState(); val hasMore by viewModel.hasMore.collectAsState(); val isLoading = state is LoadingResult.Loading; val listState = rememberLazyListState(); val pullToRefreshState = rememberPullToRefreshState(); val shouldLoadMore by remember(isLoading) {
        // Load the next page once the last item becomes visible
        derivedStateOf { val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1; !isLoading && listState.layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1 }
    }
    // Keyed on the Boolean, so the effect runs only when shouldLoadMore changes value, not on
    // every recomposition while it stays true. A load flips isLoading, which resets the flag, so
    // it can fire again for the next page. hasMore is read as of the launching composition.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore && hasMore) viewModel.loadMore()
    }
    // isRefreshing is always false, so no refresh indicator stays on screen; a pull only calls
    // manualRefresh.
    PullToRefreshBox(isRefreshing = false, onRefresh = viewModel::manualRefresh, modifier = Modifier.fillMaxSize(), state = pullToRefreshState) {
        LazyColumn(state = listState, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // This item is emitted even when stats is null (it is then empty), so it still counts
            // toward totalItemsCount.
            item {
                stats?.let { VisitorStatsCard(it, Modifier) }
            }
            // All rows sit in one lazy item, so they are composed together, and end-of-list
            // detection sees them as a single index.
            item {
                if (views.isEmpty()) NoDataHintView("暂无查看记录", settings = DataSearchRefreshSettings(showBackground = false, showBorder = false, horizontalPadding = 0.dp, verticalPadding = 0.dp))
                else Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The limit is read from the config's current value during composition, with 5
                    // as the fallback when no config is loaded.
                    val store = AppConfigManager.getInstance().config.value
                    val visitorLimit = store?.freeUserVisitorLimit ?: 5
                    views.forEachIndexed { index, view ->
                        val visitor = VisitorItem(view.id, view.user, view.viewedAt, view.source, view.distance, view.distanceText)
                        // The tap gate matches the blur rule in VisitorRowView: with a limit of 5,
                        // index 4 opens the profile while index 5 opens membership for a non-VIP
                        // user.
                        VisitorRowView(visitor, index, isVIP, { if (isVIP || index < visitorLimit) onNavigateToUserProfile(visitor.user.id) else onShowMembership() })
                    }
                }
            }
            // The footer exists only while more pages remain and the list is not empty; when it
            // becomes the last visible item, the next page loads.
            if (hasMore && views.isNotEmpty()) item { Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) { CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp); Spacer(modifier=Modifier.size(8.dp)); Text("加载中...", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, softWrap = false, maxLines = 1) } }
        }
    }
}
/**
 * Draws one visitor row: avatar, nickname, optional distance tag, short date and optional bio. It
 * blurs avatar and nickname when a non-VIP user's row index is at or past the free limit. It reads
 * the limit from config itself, using the same fallback of 5 as its callers.
 */
@Composable
fun VisitorRowView(visitor: VisitorItem, index: Int, isVIP: Boolean, onClick: () -> Unit) {
    // Visitors beyond the free limit stay blurred for non-members
    val defaultAvatar = AvatarDefaults.defaultAvatar(); val defaultAvatarRes = AvatarDefaults.defaultErrorRes(); val store = AppConfigManager.getInstance().config.value; val visitorLimit = store?.freeUserVisitorLimit ?: 5; val shouldBlur = !isVIP && index >= visitorLimit; val avatarModel = visitor.user.avatar?.takeIf { it.isNotEmpty() } ?: defaultAvatar
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // An empty or null avatar URL falls back to the default avatar model, and a failed load
        // shows the default error resource. The blur is applied after the circular clip.
        AsyncImage(model = ImageRequest.Builder(LocalContext.current).data(avatarModel).crossfade(true).error(defaultAvatarRes).build(), contentDescription = "头像", modifier = Modifier.size(56.dp).clip(CircleShape).then(if (shouldBlur) Modifier.blur(12.dp) else Modifier), contentScale = ContentScale.Crop)
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Row(modifier = Modifier.weight(1f, fill = false), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight with fill = false lets a long nickname shrink and ellipsize, so the
                    // distance tag beside it stays visible.
                    Text(text = visitor.user.nickname, modifier = if (shouldBlur) Modifier.weight(1f, fill = false).blur(8.dp) else Modifier.weight(1f, fill = false), fontSize = 16.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    // The distance tag is drawn only when distanceText is non-null.
                    visitor.distanceText?.let { Text(text = it, modifier = Modifier.background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f), RoundedCornerShape(4.dp)).padding(horizontal = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp, lineHeight = 12.sp) }
                }
                // viewedAt is formatted by MediaUtils.formatShortDate and pinned to the row's
                // right edge by SpaceBetween.
                Text(text = MediaUtils.formatShortDate(visitor.viewedAt), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // The bio line is skipped when the bio is null or empty.
            visitor.user.bio?.takeIf { it.isNotEmpty() }?.let { Text(text = it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp) }
        }
    }
}
/**
 * Shows one stat as a large count above a smaller title, with the count in the given color.
 */
@Composable
@JvmName("VisitorStatItem")
fun VisitorStatItem(title: String, count: Int, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = count.toString(), color = color, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(text = title, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}
/**
 * Card with three stat columns spaced evenly, built from total, today and week of the given stats.
 */
@Composable
fun VisitorStatsCard(stats: VisitorStats, modifier: Modifier) {
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = ChatThemeColors.cardColor())) {
        Row(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.CenterVertically) {
            VisitorStatItem("总访问", stats.total, MaterialTheme.colorScheme.onSurface)
            VisitorStatItem("今日新增", stats.today, Color(0xFF4CAF50))
            VisitorStatItem("新增访客", stats.week, Color(0xFF30AAEB))
        }
    }
}
/**
 * Same layout and paging flow as ProfileViewsListView, but fed by VisitorsViewModel's visitors,
 * loadState and visitorStats. Its items are already VisitorItem values, so no mapping is needed.
 */
@Composable
fun VisitorsListView(viewModel: VisitorsViewModel, isVIP: Boolean, onShowMembership: () -> Unit, onNavigateToUserProfile: (String) -> Unit) {
    val context = LocalContext.current; val loadState by viewModel.loadState.collectAsState(); val visitors by viewModel.visitors.collectAsState(); val stats by viewModel.visitorStats.collectAsState(); val hasMore by viewModel.hasMore.collectAsState(); val isLoading = loadState is LoadingResult.Loading; val listState = rememberLazyListState(); val pullToRefreshState = rememberPullToRefreshState(); val shouldLoadMore by remember(isLoading) { derivedStateOf { val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1; !isLoading && listState.layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1 } }
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore && hasMore) viewModel.loadMore()
    }
    PullToRefreshBox(isRefreshing = false, onRefresh = viewModel::manualRefresh, modifier = Modifier.fillMaxSize(), state = pullToRefreshState) {
        LazyColumn(state = listState, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            item { stats?.let { VisitorStatsCard(it, Modifier) } }
            item {
                if (visitors.isEmpty()) NoDataHintView("暂无访客记录", settings = DataSearchRefreshSettings(showBackground = false, showBorder = false, horizontalPadding = 0.dp, verticalPadding = 0.dp))
                else Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    val store = AppConfigManager.getInstance().config.value
                    val visitorLimit = store?.freeUserVisitorLimit ?: 5
                    visitors.forEachIndexed { index, visitor ->
                        VisitorRowView(visitor, index, isVIP, { if (isVIP || index < visitorLimit) onNavigateToUserProfile(visitor.user.id) else onShowMembership() })
                    }
                }
            }
            if (hasMore && visitors.isNotEmpty()) item { Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) { CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp); Spacer(modifier=Modifier.size(8.dp)); Text("加载中...", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, softWrap = false, maxLines = 1) } }
        }
    }
}
@Composable
fun VisitorsPage(onShowMembership: () -> Unit, onNavigateToUserProfile: (String) -> Unit) {
    // The visitors view model comes from its getInstance and is looked up again only if the
    // context changes.
    val context = LocalContext.current; val viewModel = remember(context) { VisitorsViewModel.getInstance(context) }
    // Shared instance, created once under the companion lock
    val profileViewsViewModel = remember(context) {
        // Double-checked creation under the companion object's lock, so concurrent callers end up
        // with one instance. It is built with the application context, so the shared instance does
        // not hold this screen's context.
        ProfileViewsViewModel.instance ?: synchronized(ProfileViewsViewModel) {
            ProfileViewsViewModel.instance ?: ProfileViewsViewModel(context.applicationContext).also { ProfileViewsViewModel.instance = it }
        }
    }
    // The tab index and sheet visibility are saved across configuration changes. isVIP is true
    // only when a membership state exists and is active, so a null membership counts as non-VIP.
    var selectedTab by rememberSaveable { androidx.compose.runtime.mutableIntStateOf(0) }; var isRulesSheetVisible by rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }; val topBarScrollBehavior = androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState()); val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true); val membership by MembershipService.load().stateView.collectAsState(); val isVIP = membership?.isActive == true
    // Runs once each time the page enters composition. The config is ensured first, then the first
    // page of each list, so both tabs have data before the user switches.
    LaunchedEffect(Unit) {
        viewModel.ensureConfig(); profileViewsViewModel.ensureValidFirstPage(); viewModel.ensureValidFirstPage()
    }
    Scaffold(modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection), topBar = { WeChatStyleTopAppBar(title = "谁看过我", scrollBehavior = topBarScrollBehavior, actionsContent = {
        WeChatStyleTextButton("规则说明", ChatThemeColors.accent) { isRulesSheetVisible = true }
    }) }, containerColor = ChatThemeColors.pageColor()) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // A segmented tab bar; the selected tab gets the card color, semibold text and
            // onSurface color.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.06f), RoundedCornerShape(12.dp)).padding(4.dp)) {
                listOf("访客记录", "我的足迹").forEachIndexed { index, title ->
                    Box(modifier = Modifier.weight(1f).background(if (selectedTab == index) ChatThemeColors.cardColor() else Color.Transparent, RoundedCornerShape(8.dp)).clickable { selectedTab = index }.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
                        Text(title, fontSize = 14.sp, fontWeight = if (selectedTab == index) FontWeight.SemiBold else FontWeight.Normal, color = if (selectedTab == index) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant, softWrap = false, maxLines = 1)
                    }
                }
            }
            // Only the selected list is composed. Switching tabs drops the other list's
            // composition, including its remembered scroll and pull state.
            if (selectedTab == 0) VisitorsListView(viewModel, isVIP, onShowMembership = onShowMembership, onNavigateToUserProfile = onNavigateToUserProfile)
            else ProfileViewsListView(profileViewsViewModel, isVIP, onShowMembership = onShowMembership, onNavigateToUserProfile = onNavigateToUserProfile)
        }
    }
    // The rules sheet takes its free-visitor count from the same config value with the same
    // fallback of 5. Its button hides the sheet before calling onShowMembership.
    if (isRulesSheetVisible) ModalBottomSheet(onDismissRequest = { isRulesSheetVisible = false }, sheetState = sheetState) { Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(14.dp)) { Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) { Text("查看链规", fontSize = 22.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface, softWrap = false, maxLines = 1); Text("如何查看谁看过我", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, softWrap = false, maxLines = 1); Text("• 打开\"我的 -> 查看链规\"功能\n• 系统会自动记录查看你主页的访客\n• 删除好友后，不会收到被删好友的通知\n• 已删除访客记录的类型包括：\n  - 网络头像\n  - 自定义资料\n  - 主动访问\n\n开启后将在\"谁看过我\"功能下方第一个头像上看到删除访客的数量统计。\n\n• VIP会员可无限制查看所有访客和进行流量分析\n• 非VIP会员仅可查看前${AppConfigManager.getInstance().config.value?.freeUserVisitorLimit ?: 5}个访客的完整信息", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }; Button(onClick = { isRulesSheetVisible = false; onShowMembership() }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { Text("开通会员", softWrap = false, maxLines = 1) } } }
}
