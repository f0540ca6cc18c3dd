/*
 * Builds a profile screen from two sources of state: the view model's uiState flow, and
 * MutableState flags remembered in the composition. The top bar, the add-friend sheet and the
 * dialogs read and write those flags, and the two gate classes are handed them so they can raise
 * notices or open the sheet. Inside one Box, a when over load, ban and block state picks the
 * content, and a transparent top bar is drawn over it. Outside the Box come the sheet, the confirm
 * dialog and the first raised notice. The small top-level helpers write flags, wrap one
 * conversation API call with toasts, or run Java-side composable lambdas.
 */
@file:JvmName("UserProfileScreenKt")

package ui.userprofile

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.UserProfileViewModel
import com.weather.react.viewmodel.UserProfileViewModelFactory
import kotlinx.coroutines.launch
import ui.friends.AddFriendSheetContent

/**
 * These setters only write the state's value; composables that read it recompose afterwards.
 * clearFlag is the same as setFlag with false.
 */
fun clearFlag(state: MutableState<Boolean>) {
    state.value = false
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setRefreshFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Opens (or finds) the conversation with [userId] and hands its id to [onChatResult]. */
suspend fun createConversation(context: Context, userId: String, onChatResult: (String) -> Unit, onDone: () -> Unit) {
    try {
        val response = RetrofitClient.apiService.createConversation(CreateConversationRequest(userId))
        val conversation = response.data
        // Both the success flag and non-null data are needed. A success response without data
        // still ends in the error toast, showing the server message or the fallback text.
        if (response.success && conversation != null) onChatResult(conversation.id)
        else ToastManager.showError(context, response.message ?: "创建对话失败")
    } catch (e: Exception) {
        // Exceptions from the call end here as an error toast instead of reaching the caller's
        // scope.
        ToastManager.showError(context, e.message ?: "创建对话失败")
    } finally {
        // onDone runs after success, after a server refusal and after a caught exception alike, so
        // a caller can reset a loading flag here.
        onDone()
    }
}

/** Draws one of this package's icon bodies (Java composable lambdas such as [BackArrowIconContent]). */
@Composable
internal fun DrawBody(body: Function2<androidx.compose.runtime.Composer, Int, Any?>) {
    // Calls the lambda with the current composer, so what it draws becomes part of the caller's
    // layout at this spot, as a direct composable call would. The 0 is passed as the lambda's Int
    // argument.
    body(currentComposer, 0)
}

/**
 * The profile of [userId] (route user_profile/{userId}): the large header with the photos, bio and
 * basic info, the moments card and the photo wall. The top bar favorites, asks for friendship
 * ([FriendRequestChecker], then the add-friend sheet), starts a chat through the chat gate
 * ([ProfileChatPermissionCheck]) and holds the menu (gift membership where WeChat is installed,
 * invisible, block, report); on one's own profile it offers edit profile instead. A tapped photo
 * opens the photo viewer ([onPhotoClick] with the photos and the tapped one's index). A banned profile,
 * one the viewer blocked and one that blocked the viewer show their notice instead. A null
 * [viewModel] or [membershipService] (as the route passes) is the screen's own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserProfileScreen(
    userId: String,
    onBackClick: () -> Unit,
    onNavigateToChat: (String) -> Unit,
    onNavigateToMembership: () -> Unit,
    onNavigateToReport: (String, String) -> Unit,
    onNavigateToEditProfile: () -> Unit,
    onPhotoClick: (List<String>, Int) -> Unit,
    onNavigateToGiftMembership: (String, String) -> Unit,
    onNavigateToUserMoments: (String) -> Unit,
    viewModel: UserProfileViewModel?,
    membershipService: MembershipService?,
) {
    // A view model that is passed in wins. Otherwise one is fetched by the route key, so each user
    // gets its own instance; for example, userId "42" gives the key "user_profile/42".
    val viewModel = viewModel ?: viewModel(key = "user_profile/$userId", factory = UserProfileViewModelFactory(userId))
    val context = LocalContext.current
    // Jobs launched in this scope are cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    val uiState = viewModel.uiState.collectAsState()
    // remember has no keys, so the service chosen at first composition is kept even if a different
    // one is passed later.
    val membership = remember { membershipService ?: MembershipService.load() }
    val membershipStatus = membership.stateView.collectAsState()
    // Because the key is Unit, the load runs once when the screen enters composition. It does not
    // run again on recomposition or when userId changes.
    LaunchedEffect(Unit) { membership.load() }
    val menuExpanded = remember { mutableStateOf(false) }
    // The chat button sets this to true and passes it to ProfileChatPermissionCheck; nothing else
    // in this screen sets it back.
    val chatLoading = remember { mutableStateOf(false) }
    // While a friend check runs, this disables the add-friend button, so repeated taps can't start
    // overlapping checks.
    val addFriendChecking = remember { mutableStateOf(false) }
    val showAddFriendSheet = remember { mutableStateOf(false) }
    // The sheet's text lives here rather than inside the sheet, so it outlives the sheet's
    // composition.
    val remark = remember { mutableStateOf("") }
    val greeting = remember { mutableStateOf("") }
    // The gates' refusals; the first one raised is shown as a notice, the membership ones lead to
    // the membership page.
    val notices = remember {
        // The order matters. Indices 0–4 go to the chat gate and 5–9 to the friend gate, and
        // firstOrNull below shows the lowest raised index first. If flags 3 and 4 are both raised,
        // text 3 shows; once it is dismissed, text 4 shows.
        listOf(
            "对方已关闭私信" to false, "对方只接收头像含真人的用户的私信" to false,
            "对方只接收头像为本人的用户的私信" to false, "对方只接收有照片的用户的私信" to false,
            "对方只接收会员的私信" to true, "对方暂不接受好友申请" to false,
            "对方只接受头像含真人的用户的好友申请" to false, "对方只接受头像为本人的用户的好友申请" to false,
            "对方只接受有照片的用户的好友申请" to false, "对方只接受会员的好友申请" to true,
        ).map { (text, member) -> Triple(text, member, mutableStateOf(false)) }
    }
    // Returns the MutableState itself, not its value, so the gates can write it. An index outside
    // 0..9 throws.
    val flag = { i: Int -> notices[i].third }
    // The menu's block and invisible items ask first; the kinds are DismissAndLaunchAction's.
    val confirmVisible = remember { mutableStateOf(false) }
    // Codes, as the dialog text maps them: 0 unblock, 1 turn invisible, 2 stop being invisible, 3
    // block.
    val confirmKind = remember { mutableStateOf(0) }

    // Content comes first and the top bar last, so the bar is drawn over the top of the header.
    Box(modifier = Modifier.fillMaxSize()) {
        // Each recomposition reads one snapshot; the top bar's actions below use this same state
        // and profile.
        val state = uiState.value
        val profile = state.profile
        // Branch order sets precedence. The error view shows only while no profile is loaded, so a
        // present profile hides hasError. Ban comes before blocks, and blocking by the viewer
        // comes before being blocked.
        when {
            profile == null && state.hasError -> Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(state.errorMessage ?: "加载失败")
                TextButton(onClick = { viewModel.loadInitialState() }) { Text("重试") }
            }
            profile == null -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            profile.isBanned -> UserProfileBannedView(reason = profile.banReason, expireDate = profile.banUntil)
            // Unblocking runs in the screen's scope, so leaving the screen cancels it.
            state.isBlocked -> UserProfileBlockedView(
                isBlockedByViewer = true,
                onUnblockClick = { scope.launch { UserProfileActionCoroutine(viewModel, userId, context, 2) } }
            )
            // When the other user blocked the viewer, the view offers nothing to do; its unblock
            // handler is empty.
            state.isBlockedBy -> UserProfileBlockedView(isBlockedByViewer = false, onUnblockClick = {})
            else -> Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // Both the header pager and the photo card open the viewer on the photos with a url.
                val photoUrls = profile.photos?.mapNotNull { it.url } ?: emptyList()
                // The header's action, click and long-click handlers do nothing here; only photo
                // taps reach the caller.
                UserProfileHeaderLargeView(
                    profile = profile,
                    isOwnProfile = state.isOwnProfile,
                    isBlocked = state.isBlocked,
                    isFriend = state.isFriend,
                    onAction = {},
                    onClick = {},
                    onPhotoClick = { index, _ -> onPhotoClick(photoUrls, index) },
                    onLongClick = {}
                )
                // The tapped photo is found by url. For photos with urls [a, null, c], photoUrls
                // is [a, c] and tapping c gives index 1. A url that isn't found gives -1, which is
                // clamped to 0. Both moments callbacks open the same list.
                userProfileContentWithMoments(
                    profile = profile,
                    momentCount = state.momentCount,
                    isOwner = state.isOwnProfile,
                    showAll = state.momentCount > 0,
                    onPhotoClick = { photo -> onPhotoClick(photoUrls, photoUrls.indexOf(photo.url).coerceAtLeast(0)) },
                    onMomentsClick = { onNavigateToUserMoments(userId) },
                    onMomentsAction = { onNavigateToUserMoments(userId) },
                    modifier = Modifier
                )
            }
        }
        TopAppBar(
            title = {},
            navigationIcon = { IconButton(onClick = onBackClick) { DrawBody(BackArrowIconContent.INSTANCE) } },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            actions = {
                // Banned and not yet loaded profiles get no actions, one's own only edit profile.
                if (profile == null || profile.isBanned) return@TopAppBar
                if (state.isOwnProfile) {
                    IconButton(onClick = onNavigateToEditProfile) { Icon(Icons.Outlined.Edit, "编辑资料", tint = Color.White) }
                    // return@TopAppBar leaves the actions lambda, so the owner sees no favorite,
                    // friend, chat or menu buttons.
                    return@TopAppBar
                }
                if (!state.isBlocked && !state.isBlockedBy) {
                    // Success shows nothing here; FavoriteIcon is handed uiState to draw the
                    // current state. A failure shows a toast.
                    IconButton(onClick = { scope.launch { viewModel.toggleFavorite(userId).onFailure { ToastManager.showError(context, it.message ?: "操作失败") } } }) {
                        DrawBody(FavoriteIcon(uiState))
                    }
                    // A null friendshipStatus also shows the button, because null != true holds
                    // for both checks. The button hides only when the status is known to be friend
                    // or pending.
                    if (state.friendshipStatus?.isFriend != true && state.friendshipStatus?.hasPendingRequest != true) {
                        IconButton(
                            enabled = !addFriendChecking.value,
                            onClick = {
                                addFriendChecking.value = true
                                scope.launch {
                                    // The coroutine waits for check() to finish, so the button
                                    // stays disabled until it returns. The friend gate gets flags
                                    // 5–9 and the sheet flag.
                                    FriendRequestChecker(profile, context, uiState, flag(5), membershipStatus, flag(6), flag(7), flag(8), flag(9), showAddFriendSheet).check()
                                    addFriendChecking.value = false
                                }
                            }
                        ) { DrawBody(AddFriendIconContent.INSTANCE) }
                    }
                    IconButton(
                        enabled = !chatLoading.value,
                        onClick = {
                            chatLoading.value = true
                            scope.launch {
                                // Unlike the friend button, nothing after this call clears
                                // chatLoading; the flag is handed over along with notice flags
                                // 0–4.
                                ProfileChatPermissionCheck(
                                    profile, context, flag(0), chatLoading, membershipStatus, flag(1), flag(2), flag(3), flag(4),
                                    userId, onNavigateToChat, onNavigateToMembership
                                )
                            }
                        }
                    ) { DrawBody(ChatBubbleIconContent.INSTANCE) }
                }
                val openMenu = remember { FlagResetAction(7, menuExpanded) }
                val closeMenu = remember { FlagResetAction(8, menuExpanded) }
                val report = remember(onNavigateToReport) { NicknameSelectAction(menuExpanded, uiState, onNavigateToReport, userId, 1) }
                val gift = remember(onNavigateToGiftMembership) { NicknameSelectAction(menuExpanded, uiState, onNavigateToGiftMembership, userId, 0) }
                IconButton(onClick = { openMenu() }) { DrawBody(MoreOptionsIconContent.INSTANCE) }
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { closeMenu() }) {
                    // Gift membership is offered only where WeChat is installed.
                    val weChatInstalled = try {
                        // This runs each time the menu content composes. On Android 11 and later,
                        // the lookup sees only packages the app's manifest makes visible.
                        context.packageManager.getPackageInfo("com.tencent.mm", 0); true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (weChatInstalled) {
                        DropdownMenuItem(
                            text = { Text("赠送会员") },
                            leadingIcon = { DrawBody(GiftMembershipIconContent.INSTANCE) },
                            onClick = { gift() }
                        )
                    }
                    // The kind is taken from the state at tap time. The menu closes before the
                    // confirm dialog opens.
                    DropdownMenuItem(
                        text = { Text(if (state.isInvisibleTo) "取消隐身" else "对其隐身") },
                        leadingIcon = { DrawBody(PrivacyIconLambda(uiState)) },
                        onClick = { menuExpanded.value = false; confirmKind.value = if (state.isInvisibleTo) 2 else 1; confirmVisible.value = true }
                    )
                    // This menu stays available when the viewer has blocked the user, even though
                    // the favorite, friend and chat buttons are hidden then. It is a second way to
                    // unblock.
                    DropdownMenuItem(
                        text = { Text(if (state.isBlocked) "取消拉黑" else "拉黑") },
                        leadingIcon = { DrawBody(BlockToggleIconContent(uiState)) },
                        onClick = { menuExpanded.value = false; confirmKind.value = if (state.isBlocked) 0 else 3; confirmVisible.value = true }
                    )
                    DropdownMenuItem(
                        text = { Text("举报") },
                        onClick = { report() }
                    )
                }
            }
        )
    }

    // The sheet is composed only while this flag is set; FriendRequestChecker receives the same
    // flag.
    if (showAddFriendSheet.value) {
        ModalBottomSheet(onDismissRequest = { showAddFriendSheet.value = false }) {
            AddFriendSheetContent(
                remark = remark,
                greeting = greeting,
                onCancel = { showAddFriendSheet.value = false },
                onSubmit = { friendRemark, message ->
                    showAddFriendSheet.value = false
                    scope.launch {
                        // Only the remark is trimmed; the message is sent as given. On success the
                        // whole profile reloads, so friendship status and the add-friend button
                        // refresh.
                        viewModel.sendFriendRequest(userId, message, "profile", friendRemark.trim())
                            .onSuccess { ToastManager.showSuccess(context, "好友申请已发送"); viewModel.loadInitialState() }
                            .onFailure { ToastManager.showError(context, it.message ?: "发送失败") }
                    }
                }
            )
        }
    }

    if (confirmVisible.value) {
        val kind = confirmKind.value
        // The action is built when the dialog appears and rebuilt if the kind changes while it is
        // shown.
        val confirm = remember(kind) { DismissAndLaunchAction(kind, context, confirmVisible, viewModel, scope, userId) }
        AlertDialog(
            onDismissRequest = { confirmVisible.value = false },
            text = {
                Text(
                    when (kind) {
                        0 -> "确定解除拉黑吗？"
                        1 -> "对其隐身后，对方将看不到你的在线状态和访问记录"
                        2 -> "确定取消对其隐身吗？"
                        else -> "拉黑后对方将无法查看你的资料，也无法给你发消息，确定拉黑吗？"
                    }
                )
            },
            confirmButton = { TextButton(onClick = { confirm() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { confirmVisible.value = false }) { Text("取消") } }
        )
    }

    // Dismissing clears only this notice's flag, so the next raised notice appears on
    // recomposition. Membership notices (indices 4 and 9) get a button that also opens the
    // membership page, plus a cancel button.
    notices.firstOrNull { it.third.value }?.let { (text, member, raised) ->
        AlertDialog(
            onDismissRequest = { raised.value = false },
            text = { Text(text) },
            confirmButton = {
                TextButton(onClick = { raised.value = false; if (member) onNavigateToMembership() }) {
                    Text(if (member) "开通会员" else "知道了")
                }
            },
            dismissButton = if (member) ({ TextButton(onClick = { raised.value = false }) { Text("取消") } }) else null
        )
    }
}
