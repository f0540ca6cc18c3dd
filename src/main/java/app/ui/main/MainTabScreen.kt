/*
 * Builds the signed-in main screen. It pulls singleton view models and managers, collects their
 * flows as Compose state and shows one of four bodies: a spinner while the user first loads, a
 * restricted screen in teenager mode, an account status screen for users who are not approved, or
 * the tab scaffold with a connection bar and a message toast. Effects keyed on Unit start when the
 * screen enters composition: they connect the socket, run the loads, and hand the shared
 * selectedTab and hasStarted holders to the toast and unread observers. The bottom sheet and
 * update dialog are drawn after that choice, so they can sit over any body.
 */
package app.ui.main

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.weather.react.managers.AppConfigManager
import com.weather.react.managers.VersionManager
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import com.weather.react.viewmodel.ProfileViewModel
import com.weather.react.viewmodel.UserViewModel
import com.weather.react.viewmodel.VisitorsViewModel
import app.socket.SocketManager
import app.account.AccountStatusScreen
import app.auth.ActionHandler
import app.ui.settings.TeenagerModeRestrictedScreen
import app.tasks2.ConnectionStatusBar
import app.tasks2.MessageToast
import app.tasks2.MessageToastConfig
import app.update.UpdateDialog
import ads.AdRepository
import ads.NotificationBadge
import ads.TeenagerMode
import ads.FlagStore

/**
 * Every default is a process-wide getInstance() object except conversationsViewModel, which comes
 * from viewModel() and follows the owner's lifecycle. onLogout is used only by the account status
 * screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTab(
    navController: NavHostController,
    profileViewModel: ProfileViewModel,
    conversationsViewModel: ConversationsViewModel = viewModel(),
    notificationsViewModel: NotificationsViewModel = NotificationsViewModel.getInstance(),
    userViewModel: UserViewModel = UserViewModel.getInstance(),
    appConfigManager: AppConfigManager = AppConfigManager.getInstance(),
    versionManager: VersionManager = VersionManager.getInstance(),
    membershipService: MembershipService = MembershipService.getInstance(),
    onLogout: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on context, so a new context fetches this instance again, while the remembers below
    // keep the instance from the first context.
    val visitorsViewModel = remember(context) { VisitorsViewModel.getInstance(context) }
    val socketManager = remember { SocketManager.getInstance(context) }
    val adRepository = remember { AdRepository.getInstance(context) }
    val teenagerMode = remember { TeenagerMode.getInstance(context) }

    val notificationBadge = remember { NotificationBadge.getInstance(context) }

    // 监听未成年模式状态
    val teenagerModeEnabled by teenagerMode.teenagerModeFlow.collectAsState()

    val flagStore = remember { FlagStore.getInstance(context) }

    // 权限申请
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        flagStore.markPermissionGuideShown()
    }

    // Saveable, so the chosen tab survives recreation. The holder itself, not its value, goes to
    // the toast observer and the tab items, so both work on the same current tab.
    val selectedTab = rememberSaveable { mutableStateOf(0) }

    // Plain remember, so the sheet starts closed again after recreation.
    val bottomSheetVisible = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val userState by userViewModel.userState.collectAsState()

    val adState by adRepository.rewardLoading.collectAsState()

    val conversationsList by conversationsViewModel.conversations.collectAsState()
    // Restarts each time a new list is emitted and pushes it to the ad repository.
    LaunchedEffect(conversationsList) {
        adRepository.updateConversations(conversationsList)
    }

    val visitorsCount by visitorsViewModel.visitorCount.collectAsState()
    val notificationCount by notificationBadge.unreadCount.collectAsState()
    val socketState by socketManager.stateFlow.collectAsState()
    var messageToastConfig by remember { mutableStateOf<MessageToastConfig?>(null) }

    // Saveable flag given as a holder to both observers below; nothing in this function writes it.
    val hasStarted = rememberSaveable { mutableStateOf(false) }

    val hasNewVersion by versionManager.needUpdate.collectAsState()
    val isDownloading by versionManager.downloading.collectAsState()
    val currentVersion by versionManager.versionInfo.collectAsState()

    var showUpdateDialog by rememberSaveable { mutableStateOf(false) }

    // Incoming socket messages are shown as a toast
    LaunchedEffect(Unit) {
        // Each config delivered replaces the current one, so a newer message takes the place of a
        // toast still on screen.
        socketManager.observeMessageToasts(context, selectedTab, hasStarted) { config ->
            messageToastConfig = config
        }
    }

    LaunchedEffect(Unit) {
        handlePendingDeepLink(navController)
    }

    LaunchedEffect(Unit) {
        adRepository.observeUnread(hasStarted)
    }

    // Startup loading and first-run permission request
    LaunchedEffect(Unit) {
        // The permission result is ignored and the flag is marked either way, so a denial counts
        // the same as a grant. launch does not wait for the answer, so the loads below start at
        // once.
        if (!flagStore.isPermissionGuideShown()) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // These calls run one after another in one coroutine, so any call that suspends delays the
        // ones after it, and loadUser runs last.
        socketManager.connect()
        appConfigManager.load(context)
        membershipService.load()
        adRepository.load()
        visitorsViewModel.refreshCount()
        userViewModel.loadUser()
    }

    // The dialog is shown while an update is needed or a download is running. For example,
    // needUpdate false with downloading true still shows it. A dismissal holds only until one of
    // the two keys changes.
    LaunchedEffect(hasNewVersion, isDownloading) {
        showUpdateDialog = hasNewVersion || isDownloading
    }

    val currentUser = userState.user
    // The spinner shows only when no user is held yet. A reload with a user already present, such
    // as onRefresh from the status screen, keeps the current screen. Any status other than the
    // exact string "approved" blocks the tabs.
    val isUserLoading = userState.isLoading && currentUser == null
    // 用户状态非 approved 则显示账户状态页
    val needsStatusBlock = currentUser != null && currentUser.status != "approved"

    // The checks run in order: loading first, then teenager mode, then account status. A blocked
    // account with teenager mode on sees the restricted screen.
    if (isUserLoading) {
        // 用户信息尚未加载完成时显示加载指示器
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (teenagerModeEnabled) {
        TeenagerModeRestrictedScreen(onDisableTeenagerMode = { navController.navigate("teenager_mode") })
    } else if (needsStatusBlock) {
        AccountStatusScreen(
            status = currentUser!!.status,
            banReason = currentUser.banReason,
            bannedAt = currentUser.bannedAt,
            banUntil = currentUser.banUntil,
            onLogout = onLogout,
            onRefresh = { userViewModel.loadUser() },
            onOpenSupport = ActionHandler(context, 2)
        )
    } else {
        // Children drawn later sit on top, so the status bar and toast overlay the scaffold.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
        NavigationSuiteScaffold(
            navigationSuiteItems = {
                mainTabItems(
                    selectedTab = selectedTab,
                    adState = adState,
                    visitorsCount = visitorsCount,
                    notificationCount = notificationCount,
                )
            },
            content = {
                MainScaffoldContent(
                    navController = navController,
                    conversationsViewModel = conversationsViewModel,
                    profileViewModel = profileViewModel,
                    selectedTab = selectedTab,
                    bottomSheetVisible = bottomSheetVisible,
                )
            }
        )

        // Connection status bar above the navigation bar
        Box(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 60.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The bar sits 60dp above the bottom, clear of the navigation bar. Retry calls the
            // same connect used at startup.
            val connState = socketState
            ConnectionStatusBar(
                state = connState,
                onRetry = { socketManager.connect() },
            )
        }

        // A local copy allows the smart cast, and onOpen keeps this toast's route even though it
        // clears the state before navigating.
        val toastConfig = messageToastConfig
        if (toastConfig != null) {
            MessageToast(
                config = toastConfig,
                onDismiss = { messageToastConfig = null },
                onOpen = {
                    messageToastConfig = null
                    navController.navigate(toastConfig.route)
                },
            )
        }
    }
    } // end else

    // ModalBottomSheet
    if (bottomSheetVisible.value) {
        // The same holder is passed to MainScaffoldContent and the sheet content, so any of them
        // can close the sheet by setting it false.
        ModalBottomSheet(
            onDismissRequest = { bottomSheetVisible.value = false },
            sheetState = sheetState
        ) {
            with(MainTabSheetContent(navController, bottomSheetVisible)) { Content() }
        }
    }

    // Version check dialog
    currentVersion?.let { version ->
        if (showUpdateDialog) {
            // Needs both a loaded version info and the flag, and the dialog is passed
            // isDownloading so it can show progress.
            UpdateDialog(
                versionInfo = version,
                isDownloading = isDownloading,
                onDismiss = { showUpdateDialog = false }
            )
        }
    }
}

