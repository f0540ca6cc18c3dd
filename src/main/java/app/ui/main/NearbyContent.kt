/*
 * Renders the nearby page's results and the bodies of its sheets. NearbyContent tests its cases in
 * order: spinner, error, empty state, then a list or grid layout. Every item's tap goes through
 * ProfileClickAction with a lock flag computed from the item's index. The list layout ends with
 * LoadMoreFooter, which reads the same location flow to choose its text. The ranking and map
 * sheets both format name and info pairs for PeopleSheet, and the filter sheet closes through an
 * open flag handed to NearbyBottomSheetContent.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import app.state.NearbyUiState
import ui.nearby.NearbyDoubleColumnCard
import com.weather.react.data.model.Profile
import com.weather.react.viewmodel.NearbyViewModel
import ui.nearby.EmptyState
import ui.nearby.NearbyListRowView
import ui.nearby.NearbyPersonCard

/**
 * The nearby results in the layout filters.displayMode picks ("list", "double", else the 3-column
 * grid). For a free user every profile past the first maxPages pages (pageSize each) is locked: it
 * shows blurred and a tap asks to join instead of opening the profile.
 */
@Composable
fun NearbyContent(
    nearbyViewModel: NearbyViewModel,
    location: Any?,
    radiusKm: Int,
    results: List<Profile>,
    enabled: Boolean,
    filters: NearbyFilters,
    listState: LazyListState,
    gridState: LazyGridState,
    isActive: Boolean,
    maxPages: Int,
    onBack: () -> Unit,
    onProfileClick: (String) -> Unit,
) {
    // The context is needed only by ProfileClickAction.
    val context = LocalContext.current
    val uiState by nearbyViewModel.location.collectAsState()
    // radiusKm serves as the page size, raised to at least 1 so the division below never divides
    // by zero.
    val pageSize = radiusKm.coerceAtLeast(1)
    // With pageSize 20 and maxPages 2, index 39 gives page 1, which stays open. Index 40 gives
    // page 2 and is locked. An active user is never locked.
    val locked = { index: Int -> !isActive && index / pageSize >= maxPages }
    // Each item gets a fresh no-argument lambda that builds a ProfileClickAction with that item's
    // lock flag and runs it at once.
    val onClick = { index: Int, profile: Profile -> { ProfileClickAction(locked(index), context, onBack, onProfileClick, profile, 0).invoke(); Unit } }
    when {
        // The order matters. With no results and no location, the spinner wins even over an error
        // state. When results exist, loading or error states never hide them.
        results.isEmpty() && (uiState is NearbyUiState.Loading || location == null) -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            androidx.compose.material3.CircularProgressIndicator()
        }
        results.isEmpty() && uiState is NearbyUiState.Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The cast is needed because uiState is a delegated property, which Kotlin cannot
            // smart-cast. The branch test just above has already checked the type.
            Text((uiState as NearbyUiState.Error).message, color = MaterialTheme.colorScheme.error)
        }
        // The favourites-only filter switches both the message and the description of the empty
        // state.
        results.isEmpty() -> EmptyState(
            message = if (filters.isFavoriteOnly) "暂无收藏" else "附近暂无其他用户",
            description = if (filters.isFavoriteOnly) "快去收藏你喜欢的人吧" else "稍后再来看看吧",
        )
        // In list mode, rows are keyed by userId and a load-more footer follows the last row.
        filters.displayMode == "list" -> LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(16.dp)) {
            itemsIndexed(results, key = { _, p -> p.userId }) { index, profile ->
                NearbyListRowView(profile, locked(index), onClick(index, profile))
            }
            // The footer's hasMore is the caller's enabled flag.
            item { LoadMoreFooter(nearbyViewModel, enabled) }
        }
        else -> {
            // Only the value "double" gives two padded columns. Every other value falls through to
            // three tightly spaced columns.
            val double = filters.displayMode == "double"
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (double) 2 else 3),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = if (double) PaddingValues(12.dp) else PaddingValues(0.dp),
                verticalArrangement = Arrangement.spacedBy(if (double) 8.dp else 2.dp),
                horizontalArrangement = Arrangement.spacedBy(if (double) 8.dp else 2.dp),
            ) {
                // The grid adds only profile cards, with the same userId keys and lock rule as the
                // list.
                itemsIndexed(results, key = { _, p -> p.userId }) { index, profile ->
                    if (double) NearbyDoubleColumnCard(profile, locked(index), onClick(index, profile))
                    else NearbyPersonCard(profile, locked(index), onClick(index, profile))
                }
            }
        }
    }
}

@Composable
private fun LoadMoreFooter(nearbyViewModel: NearbyViewModel, hasMore: Boolean) {
    val uiState by nearbyViewModel.location.collectAsState()
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // LoadingMore takes precedence over hasMore. When neither holds, the padded box stays
        // empty.
        when {
            uiState is NearbyUiState.LoadingMore -> Text("加载更多...", color = MaterialTheme.colorScheme.onSurfaceVariant)
            hasMore -> Text("上拉加载更多", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

// Publish options: creating goes on to the linked page.
@Composable
fun CreateOptionsContent(onClose: () -> Unit, onCreateTeam: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Button(onClick = onCreateTeam, modifier = Modifier.fillMaxWidth()) { Text("发布") }
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("取消") }
    }
}

// Membership prompt: a free user is sent to the membership page.
@Composable
fun MembershipDialog(nearbyViewModel: NearbyViewModel, filters: NearbyFilters, onNavigate: () -> Unit, onClose: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("开通会员", style = MaterialTheme.typography.titleLarge)
        Text("查看更多附近的人需开通会员", color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Closes the dialog first, then navigates.
        Button(onClick = { onClose(); onNavigate() }, modifier = Modifier.fillMaxWidth()) { Text("立即开通") }
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("关闭") }
    }
}

// The membership activity's new-user reward, as loaded into nearbyViewModel.selected.
@Composable
fun MembershipActivityModal(nearbyViewModel: NearbyViewModel, filters: NearbyFilters, onClose: () -> Unit) {
    val selected by nearbyViewModel.selected.collectAsState()
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) { NewUserGiftLabel(this) }
        // The safe calls let a null at any level of selected fall through to the "nothing to
        // claim" text.
        Text(if (selected?.rewards?.newUser?.canClaim == true) "新人福利可领取" else "暂无可领取的福利", color = MaterialTheme.colorScheme.onSurfaceVariant)
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("关闭") }
    }
}

// Where the nearby people are: the map stand-in draws no tiles, so the sheet lists their distances.
@Composable
fun WeatherMapModal(nearbyViewModel: NearbyViewModel, filters: NearbyFilters, onClose: () -> Unit) {
    val results by nearbyViewModel.results.collectAsState()
    // Each row shows formattedDistance, falls back to distanceText, and uses an empty string when
    // both are null.
    PeopleSheet("附近地图", results.map { it.nickname to (it.formattedDistance ?: it.distanceText ?: "") }, onClose)
}

// Popular ranking of the nearby people, most favourited first as the server orders them.
@Composable
fun FriendsRankingModal(nearbyViewModel: NearbyViewModel, filters: NearbyFilters, onClose: () -> Unit) {
    val results by nearbyViewModel.results.collectAsState()
    // Ranks are numbered from 1 in the order the results list already has. Nothing is sorted here.
    PeopleSheet("热门排行榜", results.mapIndexed { i, p -> "${i + 1}. ${p.nickname}" to (p.formattedDistance ?: "") }, onClose)
}

@Composable
private fun PeopleSheet(title: String, rows: List<Pair<String, String>>, onClose: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        // At most 20 rows are shown. Shorter lists are shown in full.
        rows.take(20).forEach { (name, info) ->
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) { Text(name); Text(info) }
        }
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("关闭") }
    }
}

// Age range filter; the full 18–80 range means no age filter.
// The age sheet (NearbyBottomSheetContent); closing it, or applying, hands back to onClose.
@Composable
fun ColumnScope.NearbyFilterModal(nearbyViewModel: NearbyViewModel, filters: NearbyFilters, onClose: () -> Unit) {
    // rememberUpdatedState lets the sheet content read the latest filters without being rebuilt
    // when they change.
    val filterState = rememberUpdatedState(filters)
    // Starts open. The flag is handed to the sheet content, which can set it to false.
    val open = remember { mutableStateOf(true) }
    // The effect enters composition once the flag turns false and calls onClose a single time
    // while it stays false.
    if (!open.value) LaunchedEffect(Unit) { onClose() }
    // The sheet content object is rebuilt on each recomposition and invoked immediately.
    NearbyBottomSheetContent(nearbyViewModel, filterState, open)()
}
