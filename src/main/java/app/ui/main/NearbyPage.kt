/*
 * Builds the nearby-people screen from state collected from the view model and the membership,
 * config and version singletons: a top bar, a button row, a quick filter bar, the results list or
 * grid, and a set of bottom sheets. Location permission is checked at first composition, after the
 * permission dialog and on each ON_RESUME, and a granted state starts nearby queries. The next
 * page is requested when either the list or the grid shows its last item. Each sheet is shown
 * while its Boolean flag is true; buttons set the flag and dismiss or close callbacks clear it.
 */
package app.ui.main

import android.Manifest
import android.widget.Toast
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import ui.nearby.FilterBar
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.react.managers.AppConfigManager
import com.weather.react.managers.VersionManager
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.launch

/**
 * 附近页面主组件
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NearbyPage(
    nearbyViewModel: NearbyViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            LocalContext.current.applicationContext as Application
        )
    ),
    onNavigate: () -> Unit,
    onBack: () -> Unit,
    onMessage: (String) -> Unit,
    appConfigManager: AppConfigManager = AppConfigManager.getInstance(),
    membershipService: MembershipService = MembershipService.getInstance(),
    versionManager: VersionManager = VersionManager.getInstance(),
) {
    // Used for the permission checks, the location system service lookup and the toast shown from
    // the location button.
    val context = LocalContext.current
    // Its lifecycle delivers the ON_RESUME events for the permission recheck; the DisposableEffect
    // below is keyed on it, so a new owner gets a fresh observer.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Kept as a State object rather than delegated, so the paging effect reads the value current
    // at the moment it runs through location.value.
    val location = nearbyViewModel.location.collectAsState()
    // 直接使用StateFlow，Compose会自动收集
    val results = nearbyViewModel.results.collectAsState()

    // Read inside the derived load-more flag, which only turns true when this equals true.
    val enabled by nearbyViewModel.enabled.collectAsState()
    val filters by nearbyViewModel.filters.collectAsState()
    // Passed straight through to NearbyContent; nothing else on this page reads it.
    val radiusKm by nearbyViewModel.radiusKm.collectAsState()

    // 会员状态
    val membershipState = membershipService.stateView.collectAsState()
    // Supplies both the free-user page cap and the switch that shows the gift button in the
    // compact top bar.
    val config = appConfigManager.config.collectAsState()
    // A null membership state counts as inactive, so the button row then shows the outlined star
    // and the "开通" description.
    val isActive = membershipState.value?.isActive ?: false
    // 从API配置动态获取免费用户最大页数，默认1页
    val maxPages = config.value?.freeUserNearbyMaxPages ?: 1

    // 滚动状态
    val gridState = rememberLazyGridState()
    // Both a list state and a grid state are created and handed to NearbyContent; the load-more
    // check watches both, so whichever layout is on screen can trigger paging.
    val listState = rememberLazyListState()
    // This state only drives the pull indicator; whether it spins comes from the view model's
    // loading value.
    val pullToRefreshState = rememberPullToRefreshState()

    // 协程作用域
    val coroutineScope = rememberCoroutineScope()
    // 弹窗状态管理
    var isCreateOptionsOpen by remember { mutableStateOf(false) }
    // Every sheet state on this page skips the partially expanded step, so each sheet opens
    // straight to full height.
    val createOptionsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Set by the star buttons in both bars, by the gift button in the compact top bar and by the
    // member-only path of the more-filters sheet.
    var isMembershipModalOpen by remember { mutableStateOf(false) }
    val membershipSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Opened only by the gift button in the button row; the gift button in the compact top bar
    // opens the membership sheet instead.
    var isMembershipActivityModalOpen by remember { mutableStateOf(false) }
    val membershipActivitySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Opened by the map button in the button row.
    var isWeatherMapModalOpen by remember { mutableStateOf(false) }
    val weatherMapSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Opened by the group button in the button row; the rank button in the top bar calls
    // onNavigate rather than opening this sheet.
    var isFriendsRankingOpen by remember { mutableStateOf(false) }
    val friendsRankingSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Opened both by the age TextButton in the button row and by the age chip inside FilterBar.
    var isFilterModalOpen by remember { mutableStateOf(false) }
    val filterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The more-filters sheet (NearbySheetContent2 closes it through this state).
    val moreFiltersOpen = remember { mutableStateOf(false) }
    // Unlike the three chip sheets below, this sheet keeps its state here, outside the branch that
    // shows it.
    val moreFiltersSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The role, sports and entertainment sheets (FilterComponentsAlt and NearbyBottomSheetContent2/3
    // close them through these).
    val roleSheetOpen = remember { mutableStateOf(false) }
    // The sports and entertainment flags, like the role flag, are read by the FilterSheet calls
    // near the end, each of which builds its own sheet state.
    val sportsSheetOpen = remember { mutableStateOf(false) }
    val entertainmentSheetOpen = remember { mutableStateOf(false) }


    // 权益配置
    val selected by nearbyViewModel.selected.collectAsState()

    // 从 selected 中提取 newUserReward 的逻辑
    val newUserReward = selected?.rewards?.newUser
    // Only an explicit true enables the badge; a null selection, null rewards, null newUser or
    // null canClaim all leave it off.
    val canClaimNewUserReward = newUserReward?.canClaim == true
    // When false, or while the config has not loaded, the compact top bar shows no gift button at
    // all.
    val enableMembershipActivity = config.value?.enableMembershipActivity ?: false

    // 版本状态相关
    val needsUpdate by versionManager.needUpdate.collectAsState()
    // While true, the update sheet ignores outside taps and swipes.
    val isDownloading by versionManager.downloading.collectAsState()
    // The update sheet appears only when this is non-null and showUpdateDialog is true.
    val versionInfo by versionManager.versionInfo.collectAsState()
    // Set by the update button in the compact top bar, which exists only while needsUpdate is
    // true.
    var showUpdateDialog by remember { mutableStateOf(false) }
    val updateDialogState = rememberModalBottomSheetState(skipPartiallyExpanded = true)


    // 筛选相关状态
    val ageMin = filters.minAge
    // The two bounds are pulled out so they can serve as the keys of the remember below.
    val ageMax = filters.maxAge
    // Keyed on both bounds, so the label is rebuilt only when either one changes; with neither
    // bound set it reads "年龄".
    val ageLabel = remember(ageMin, ageMax) {
        if (filters.minAge == null && filters.maxAge == null) {
            "年龄"
        } else {
            // An open bound is filled with 18 at the bottom and 80 at the top for display only;
            // for example minAge 25 with maxAge null gives "25-80岁", and minAge null with maxAge
            // 30 gives "18-30岁".
            val min = filters.minAge ?: 18
            val max = filters.maxAge ?: 80
            "${min}-${max}岁"
        }
    }

    // 权限处理
    var locationPermissionGranted by remember {
        // Either fine or coarse location counts as granted; this check only seeds the state at
        // first composition, and the launcher callback and ON_RESUME observer keep it current
        // afterwards.
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }
    // Becomes true on the first tap of the location button, so each later tap shows the toast
    // before asking again.
    var rationaleShown by remember { mutableStateOf(false) }


    // Asks for fine and coarse location together and reports back one result map for both.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        // A permission missing from the result map counts as denied.
        val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        // Coarse alone is enough, matching the check used at startup and on resume.
        val granted = fineLocationGranted || coarseLocationGranted
        locationPermissionGranted = granted

        // A grant enables the view model and runs a query at once; a denial only updates the flag,
        // which keeps the location button visible.
        if (granted) {
            // 权限获得后，自动触发附近查询
            coroutineScope.launch {
                // Enables first and then queries, in that order, inside one coroutine of the page
                // scope.
                nearbyViewModel.setEnabled(true)
                nearbyViewModel.queryNearby()
            }
        }
    }

    // Looked up once and kept for the page's lifetime; it lets the auto-load below skip the query
    // while device location is switched off.
    val locationManager = remember {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    // 生命周期观察者 - 检查权限状态变化（从系统设置返回时）
    DisposableEffect(lifecycleOwner) {
        // Covers permission changes made outside the app, such as in system settings, where the
        // launcher callback never fires.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // 当用户从系统设置返回时，重新检查权限状态
                val currentPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                // 如果权限状态发生变化，更新状态
                if (currentPermission != locationPermissionGranted) {
                    // Changing this flag restarts the auto-load effect keyed on it, so a
                    // permission granted in settings leads to a query on return.
                    locationPermissionGranted = currentPermission
                }
            }
        }

        // The observer is registered when the effect starts.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops it from writing state for a page that has
            // left composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // 页面初始化
    LaunchedEffect(Unit) {
        // Runs once when the page enters composition, reading the flag as it was seeded then; a
        // later grant is handled by the launcher callback or the auto-load effect.
        if (locationPermissionGranted) {
            // 首次进入且权限已授予，自动触发查询
            nearbyViewModel.setEnabled(true)
            nearbyViewModel.queryNearby()
        }
    }

    // 权限已授予且无结果时，自动触发加载
    LaunchedEffect(locationPermissionGranted, results.value.isEmpty()) {
        // Restarts whenever the permission flag or the emptiness of the results changes; with
        // permission, empty results and location services on it asks for a reset query. For
        // example, returning from settings with permission newly granted and no results flips the
        // first key and starts one.
        if (locationPermissionGranted && results.value.isEmpty() &&
            LocationManagerCompat.isLocationEnabled(locationManager)
        ) {
            // The query runs in the page scope rather than in the effect's own coroutine, so it is
            // not cancelled when the effect's keys change again.
            coroutineScope.launch {
                nearbyViewModel.queryNearby(reset = true)
            }
        }
    }

    // 列表或网格滚动到底部时需要加载下一页
    val shouldLoadMore = remember {
        // derivedStateOf recomputes when layout info, results or enabled change but only notifies
        // readers when the Boolean itself flips, so the paging effect restarts on transitions, not
        // on every scroll frame.
        derivedStateOf {
            val listInfo = listState.layoutInfo
            val gridInfo = gridState.layoutInfo
            // An empty or not yet measured layout gives -1 here.
            val lastListIndex = listInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            val lastGridIndex = gridInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Example: with 20 items the list counts as at its end once index 19 is visible; with
            // 0 items the totalItemsCount check keeps it false.
            val listAtEnd = listInfo.totalItemsCount > 0 && lastListIndex >= listInfo.totalItemsCount - 1
            val gridAtEnd = gridInfo.totalItemsCount > 0 && lastGridIndex >= gridInfo.totalItemsCount - 1
            // Empty results never count as reaching the end, so paging cannot start before the
            // first page has arrived.
            enabled == true && results.value.isNotEmpty() && (listAtEnd || gridAtEnd)
        }
    }

    // 监听滚动到底部，自动加载下一页
    LaunchedEffect(shouldLoadMore.value) {
        // A true flag with permission and a known location requests the next page. Since the flag
        // must fall back to false before it can rise again, another page is asked for only after
        // appended items move the end away and the user scrolls to it again.
        if (shouldLoadMore.value && locationPermissionGranted && location.value != null) {
            nearbyViewModel.queryNearby(continueSearch = true)
        }
    }

    // This behavior only tracks scrolling because the Scaffold attaches its nestedScrollConnection.
    // Scroll events from the list or grid below drive overlappedFraction while the bar stays pinned.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The scroll behavior's connection on the Scaffold lets list and grid scrolls update the top
    // bar's overlap state.
    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                ),
                scrollBehavior = behavior,
                title = {
                    if (behavior.state.overlappedFraction > 0.95f) {
                        // The compact button row appears only once content has scrolled more than
                        // 95% of the bar height beneath it. Before that the title slot stays empty.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color.White.copy(alpha = 0.95f))
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // 左侧按钮组
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Add button
                                IconButton(
                                    onClick = { isCreateOptionsOpen = true }
                                ) {
                                    Icon(
                                        Icons.Default.Add,
                                        contentDescription = "发布",
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                }

                                // Rank button
                                IconButton(
                                    onClick = onNavigate
                                ) {
                                    // This rank button is the only control on the page that calls
                                    // onNavigate.
                                    Icon(
                                        Icons.Default.EmojiEvents,
                                        contentDescription = "排名",
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                }

                                // Basic/Format button
                                IconButton(
                                    onClick = { isMembershipModalOpen = true }
                                ) {
                                    // The compact bar always shows the filled star, whereas the
                                    // button row switches icons on isActive.
                                    Icon(
                                        Icons.Default.Star,
                                        contentDescription = "会员",
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                }

                            }

                            // 右侧按钮组
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Gift button
                                if (enableMembershipActivity) {
                                    // Opens the membership sheet; the membership activity sheet is
                                    // reached from the gift button in the button row.
                                    IconButton(
                                        onClick = {
                                            isMembershipModalOpen = true
                                        }
                                    ) {
                                        BadgedBox(
                                            badge = {
                                                if (canClaimNewUserReward) {
                                                    // The red "!" badge appears only while the new-user
                                                    // reward can be claimed.
                                                    Badge(
                                                        containerColor = Color(0xFFEF4444)
                                                    ) {
                                                        Text("!", color = Color.White, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                                                    }
                                                }
                                            }
                                        ) {
                                            Icon(
                                                Icons.Default.Redeem,
                                                contentDescription = "送礼",
                                                tint = MaterialTheme.colorScheme.primary
                                            )
                                        }
                                    }
                                }

                                // Update button (conditionally shown)
                                if (needsUpdate) {
                                    // Shown only while an update is needed; its badge has no
                                    // condition of its own.
                                    IconButton(
                                        onClick = { showUpdateDialog = true }
                                    ) {
                                        BadgedBox(
                                            badge = {
                                                Badge(
                                                    containerColor = Color(0xFFEF4444)
                                                ) {
                                                    Text("!", color = Color.White, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                                                }
                                            }
                                        ) {
                                            Icon(
                                                Icons.Default.CloudDownload,
                                                contentDescription = "更新",
                                                tint = MaterialTheme.colorScheme.error
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    ) { innerPadding ->
        PullToRefreshBox(
            state = pullToRefreshState,
            isRefreshing = nearbyViewModel.loading.value,
            onRefresh = {
                nearbyViewModel.refresh()
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Holds the fixed button row, the quick filter bar and the content in that order, all
            // inside the pull-to-refresh area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // 按钮组
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 1.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Basic/Format button
                    IconButton(
                        onClick = { isMembershipModalOpen = true }
                    ) {
                        // An active member sees a filled star described as "会员"; anyone else sees
                        // an outlined star described as "开通".
                        Icon(
                            if (isActive) Icons.Default.Star else Icons.Default.StarBorder,
                            contentDescription = if (isActive) "会员" else "开通",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // Gift button
                    IconButton(
                        onClick = { isMembershipActivityModalOpen = true }
                    ) {
                        Icon(
                            Icons.Default.Redeem,
                            contentDescription = "送礼",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // The map button carries no content description.
                    IconButton(
                        onClick = { isWeatherMapModalOpen = true }
                    ) {
                        Icon(
                            Icons.Default.Map,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // Popular ranking button
                    IconButton(
                        onClick = { isFriendsRankingOpen = true }
                    ) {
                        // Opens the friends ranking sheet.
                        Icon(
                            Icons.Default.Group,
                            contentDescription = "热门排行榜",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // Age filter
                    TextButton(
                        onClick = { isFilterModalOpen = true }
                    ) {
                        // Shows the same ageLabel that FilterBar receives as ageRange, so both age
                        // controls read alike.
                        Text(ageLabel)
                    }

                    // 未授权时请求定位权限
                    if (!locationPermissionGranted) {
                        // Visible only while no location permission is held; it disappears once
                        // the flag flips through the launcher result or the resume check.
                        IconButton(
                            onClick = {
                                if (rationaleShown) {
                                    // The first tap skips this toast; every later tap shows it
                                    // before launching the request again.
                                    Toast.makeText(context, "需要位置权限才能查看附近的人", Toast.LENGTH_SHORT).show()
                                }
                                rationaleShown = true
                                permissionLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                )
                            }
                        ) {
                            Icon(
                                Icons.Default.LocationOn,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }

                // 快捷筛选: each change is applied at once (NearbyFilterUpdater: 0 new faces,
                // 1 online, 2 face, 3 body); the age, role, sports and entertainment chips open their
                // own sheets, "更多筛选" the more-filters sheet.
                val filterState = rememberUpdatedState(filters)
                // Favorite-only is applied directly through applyFilters with a copy of the
                // current filters, while the other toggles go through NearbyFilterUpdater with
                // filterState, which rememberUpdatedState keeps pointing at the latest filters.
                FilterBar(
                    isFavorite = filters.isFavoriteOnly,
                    onFavoriteChange = { nearbyViewModel.applyFilters(filters.copy(isFavoriteOnly = it)) },
                    isOnline = filters.isOnlineOnly,
                    onOnlineChange = { NearbyFilterUpdater(nearbyViewModel, filterState, 1).invoke(it) },
                    isAvatarContainsFace = filters.avatarContainsFaceOnly,
                    onAvatarContainsFaceChange = { NearbyFilterUpdater(nearbyViewModel, filterState, 2).invoke(it) },
                    isAvatarContainsBody = filters.avatarContainsBodyOnly,
                    onAvatarContainsBodyChange = { NearbyFilterUpdater(nearbyViewModel, filterState, 3).invoke(it) },
                    ageRange = ageLabel,
                    onAgeClick = { isFilterModalOpen = true },
                    selectedRoles = filters.selectedRoles,
                    onRoleClick = { roleSheetOpen.value = true },
                    selectedSports = filters.selectedSports,
                    onSportsClick = { sportsSheetOpen.value = true },
                    selectedEntertainment = filters.selectedEntertainment,
                    onEntertainmentClick = { entertainmentSheetOpen.value = true },
                    isNewFaces = filters.showNewFaces,
                    onNewFacesChange = { NearbyFilterUpdater(nearbyViewModel, filterState, 0).invoke(it) },
                    onMoreFiltersClick = { moreFiltersOpen.value = true },
                )

                // 主要内容区域
                NearbyContent(
                    nearbyViewModel = nearbyViewModel,
                    location = location.value,
                    radiusKm = radiusKm,
                    results = results.value,
                    enabled = enabled,
                    filters = filters,
                    listState = listState,
                    gridState = gridState,
                    isActive = isActive,
                    maxPages = maxPages,
                    onBack = onBack,
                    onProfileClick = onMessage
                )
            }
        }
    }

    // 创建选项对话框
    if (isCreateOptionsOpen) {
        ModalBottomSheet(
            onDismissRequest = { isCreateOptionsOpen = false },
            sheetState = createOptionsSheetState
        ) {
            // Choosing to create a team closes the sheet and then calls onBack.
            CreateOptionsContent(
                onClose = { isCreateOptionsOpen = false },
                onCreateTeam = {
                    isCreateOptionsOpen = false
                    onBack()
                }
            )
        }
    }

    // 会员对话框
    if (isMembershipModalOpen) {
        // The effect enters and leaves composition with the sheet, so membership data is loaded
        // again each time the sheet opens.
        LaunchedEffect(Unit) {
            membershipService.load()
        }
        ModalBottomSheet(
            onDismissRequest = { isMembershipModalOpen = false },
            sheetState = membershipSheetState
        ) {
            // Closing through the dialog also runs a new nearby query, while dismissing by swipe
            // or outside tap only clears the flag.
            MembershipDialog(
                nearbyViewModel = nearbyViewModel,
                filters = filters,
                onNavigate = onBack,
                onClose = {
                    isMembershipModalOpen = false
                    nearbyViewModel.queryNearby()
                }
            )
        }
    }

    // 权益对话框
    if (isMembershipActivityModalOpen) {
        ModalBottomSheet(
            onDismissRequest = { isMembershipActivityModalOpen = false },
            sheetState = membershipActivitySheetState
        ) {
            // This sheet gets the view model and filters but starts no query when it closes.
            MembershipActivityModal(
                nearbyViewModel = nearbyViewModel,
                filters = filters,
                onClose = {
                    isMembershipActivityModalOpen = false
                }
            )
        }
    }

    if (isWeatherMapModalOpen) {
        ModalBottomSheet(
            onDismissRequest = { isWeatherMapModalOpen = false },
            sheetState = weatherMapSheetState
        ) {
            // Like the ranking and age sheets below, its close callback only clears its own flag.
            WeatherMapModal(
                nearbyViewModel = nearbyViewModel,
                filters = filters,
                onClose = {
                    isWeatherMapModalOpen = false
                }
            )
        }
    }

    // 好友排行榜
    if (isFriendsRankingOpen) {
        ModalBottomSheet(
            onDismissRequest = { isFriendsRankingOpen = false },
            sheetState = friendsRankingSheetState
        ) {
            // Receives the current filters alongside the view model.
            FriendsRankingModal(
                nearbyViewModel = nearbyViewModel,
                filters = filters,
                onClose = {
                    isFriendsRankingOpen = false
                }
            )
        }
    }

    if (isFilterModalOpen) {
        ModalBottomSheet(
            onDismissRequest = { isFilterModalOpen = false },
            sheetState = filterSheetState
        ) {
            // Gets the view model and current filters; the age label above is rebuilt from
            // whatever filters result.
            NearbyFilterModal(
                nearbyViewModel = nearbyViewModel,
                filters = filters,
                onClose = {
                    isFilterModalOpen = false
                }
            )
        }
    }

    // This flag is a MutableState handed into NearbySheetContent2, so that content can clear it
    // itself.
    if (moreFiltersOpen.value) {
        ModalBottomSheet(
            onDismissRequest = { moreFiltersOpen.value = false },
            sheetState = moreFiltersSheetState
        ) {
            // A member-only option tapped by a free user closes this sheet and opens the
            // membership sheet.
            val filterState = rememberUpdatedState(filters)
            // NearbySheetContent2 is built from the view model, the latest filters, the
            // member-only callback and the flag, then invoked with the sheet's ColumnScope.
            NearbySheetContent2(nearbyViewModel, filterState, {
                // This sheet is closed before the membership sheet is opened, so the two are never
                // both requested.
                moreFiltersOpen.value = false
                isMembershipModalOpen = true
            }, moreFiltersOpen)(this)
        }
    }

    // Each chip sheet object is built from the view model, the latest filters and its own flag,
    // then invoked on the ColumnScope that ModalBottomSheet provides, either through with or by
    // passing this.
    FilterSheet(roleSheetOpen) { with(FilterComponentsAlt(nearbyViewModel, rememberUpdatedState(filters), roleSheetOpen)) { invoke() } }
    FilterSheet(sportsSheetOpen) { NearbyBottomSheetContent2(nearbyViewModel, rememberUpdatedState(filters), sportsSheetOpen)(this) }
    FilterSheet(entertainmentSheetOpen) { with(NearbyBottomSheetContent3(nearbyViewModel, rememberUpdatedState(filters), entertainmentSheetOpen)) { invoke() } }

    // 版本更新对话框
    val currentVersionInfo = versionInfo
    // The update sheet needs version info, so a true showUpdateDialog with null info shows
    // nothing.
    if (currentVersionInfo != null) {
        if (showUpdateDialog) {
            ModalBottomSheet(
                onDismissRequest = {
                    // 下载中不允许关闭
                    if (!isDownloading) {
                        // Outside taps and swipes are ignored while a download runs; the onDismiss
                        // passed to the content clears the flag whether or not a download runs.
                        showUpdateDialog = false
                    }
                },
                sheetState = updateDialogState
            ) {
                // Gets the download state so the content can reflect a running download.
                UpdateSheetContent(
                    versionInfo = currentVersionInfo,
                    isDownloading = isDownloading,
                    onDismiss = { showUpdateDialog = false }
                )
            }
        }
    }
}

/** Writes the page's `by mutableStateOf` flags for the Java actions (RefreshNearbyAction). */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    // Writing value makes every composable that reads this state recompose, as with any Compose
    // MutableState.
    state.value = value
}

/** One quick-filter chip's sheet, shown while [open] is true; dismissing it clears [open]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterSheet(open: MutableState<Boolean>, content: @Composable ColumnScope.() -> Unit) {
    // The sheet state is remembered inside this branch, so each opening starts from a fresh state
    // and closing discards it.
    if (open.value) {
        // Dismissal clears the same MutableState the chip set, which removes the sheet on the next
        // recomposition.
        ModalBottomSheet(
            onDismissRequest = { open.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content = content
        )
    }
}
