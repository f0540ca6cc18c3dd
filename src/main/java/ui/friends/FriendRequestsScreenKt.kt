/*
 * Shows the incoming friend requests and drives accepting one. FriendRequestsScreen loads the list
 * once and keeps the sheet and dialog flags. FriendRequestsContent renders the list, and when its
 * accept flag rises it hands the stored request up through onAcceptClick. The screen then opens
 * AcceptFriendSheetContent, and its confirm passes the trimmed remark to viewModel.acceptRequest.
 * That call's callbacks open either the own-limit dialog or the sender's-limit dialog. Choosing to
 * gift membership in the sender's-limit dialog sets showMemberDialog, which an effect forwards to
 * onMemberDialogRequested with the stored user id and nickname.
 */
@file:JvmName("FriendRequestsScreenKt")

package ui.friends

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import com.weather.react.data.model.MembershipStatusResponse
import ui.userprofile.BackArrowIconContent
import ui.userprofile.DrawBody
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.react.data.model.FriendRequest
import com.weather.react.services.MembershipService
import com.weather.react.ui.friends.FriendRequestsViewModel
import app.theme.screenBackgroundColor

/**
 * This is the screen entry point. It owns every flag with remember, not rememberSaveable, so the
 * flags survive recomposition but reset when the composable leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendRequestsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onAction: (() -> Unit)?,
    onNavigateToMembership: (() -> Unit)?,
    onMemberDialogRequested: ((String, String) -> Unit)?,
    viewModel: FriendRequestsViewModel = viewModel(),
    membershipService: MembershipService = MembershipService.load()
) {
    val context = LocalContext.current
    // uiState and membershipState recompose the screen whenever their flows emit.
    val uiState by viewModel.state.collectAsState()
    val membershipState by membershipService.stateView.collectAsState()

    var showAcceptFriendSheet by remember { mutableStateOf(false) }
    var selectedRequest by remember { mutableStateOf<FriendRequest?>(null) }
    var showMembershipDialog by remember { mutableStateOf(false) }
    var showMemberRequiredDialog by remember { mutableStateOf(false) }
    var showMemberDialog by remember { mutableStateOf(false) }
    // Holds (fromUserId, nickname) of the request whose sender hit the limit. It is set only in
    // onLimitReached and read both by the sender's-limit dialog and by the gift effect below.
    var membershipDialogLimitType by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Keyed on Unit, so loadRequests runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRequests()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("朋友申请") },
                navigationIcon = { IconButton(onClick = onNavigateBack) { DrawBody(BackArrowIconContent.INSTANCE) } },
                actions = { if (onAction != null) IconButton(onClick = onAction) { DrawBody(SentRequestsIconComposable.INSTANCE) } }
            )
        },
        containerColor = screenBackgroundColor()
    ) { innerPadding ->
        FriendRequestsContent(
            uiState = uiState,
            viewModel = viewModel,
            onItemClick = { userId ->
                onNavigateToUserProfile(userId)
            },
            onAcceptClick = { request ->
                selectedRequest = request
                showAcceptFriendSheet = true
            },
            context = context,
        )
    }
    // 显示 AcceptFriendSheetContent
    if (showAcceptFriendSheet && selectedRequest != null) {
        // Dismissing only hides the sheet and leaves selectedRequest set. Confirming reads
        // selectedRequest again, starts acceptRequest, and closes the sheet straight away;
        // whichever callback acceptRequest invokes then raises the matching dialog flag.
        AcceptFriendSheetContent(
            request = selectedRequest!!,
            onDismiss = { showAcceptFriendSheet = false },
            onFallbackConfirm = { remark ->
                selectedRequest?.let { request ->
                    viewModel.acceptRequest(
                        context,
                        request.fromUserId,
                        remark,
                        onMembershipRequired = { showMembershipDialog = true },
                        onLimitReached = { nickname ->
                            membershipDialogLimitType = request.fromUserId to nickname
                            showMemberRequiredDialog = true
                        }
                    )
                }
                showAcceptFriendSheet = false
            }
        )
    }

    // The own-limit dialog changes with membershipState.isActive. A null state counts as not
    // active and gets the upgrade wording, an upgrade button and a cancel button.
    if (showMembershipDialog) {
        AlertDialog(
            onDismissRequest = { showMembershipDialog = false },
            confirmButton = {
                MemberDialogConfirmButton(
                    onNavigateToMembership = onNavigateToMembership,
                    membershipState = membershipState,
                    onDismiss = { showMembershipDialog = false }
                )
            },
            dismissButton = {
                MemberDialogDismissButton(
                    membershipState = membershipState,
                    onDismiss = { showMembershipDialog = false }
                )
            },
            title = { MembershipDialogTitle() },
            text = {
                BulletNoteText(membershipState)
            }
        )
    }

    if (showMemberRequiredDialog && membershipDialogLimitType != null) {
        // The sender's membership is looked up in the current list by fromUserId. If the request
        // is no longer in the list, isMember is false and the gift button shows.
        val request = uiState.requests.filterIsInstance<FriendRequest>().find { it.fromUserId == membershipDialogLimitType?.first }
        val isMember = request?.user?.isMember == true
        AlertDialog(
            onDismissRequest = { showMemberRequiredDialog = false },

            confirmButton = {
                CircleBackgroundContent(
                    onDismiss = { showMemberRequiredDialog = false },
                    onShowMemberDialog = { showMemberDialog = true },
                    isMember = isMember
                )
            },
            dismissButton = {
                DialogCancelButton(onClick = { showMemberRequiredDialog = false })
            },
            title = { MemberRequiredDialogTitle() },
            text = {
                LimitMessageText(remember(membershipDialogLimitType) { mutableStateOf(membershipDialogLimitType) }, false)()
            }
        )
    }

    // Keyed on showMemberDialog, so it runs each time the gift button sets the flag. It forwards
    // the stored pair and resets the flag, so a later tap triggers it again. The restart caused by
    // the reset finds the flag false and does nothing.
    LaunchedEffect(showMemberDialog) {
        val limitType = membershipDialogLimitType
        if (showMemberDialog && limitType != null) {
            onMemberDialogRequested?.invoke(limitType.first, limitType.second)
            showMemberDialog = false
        }
    }

}

/** The incoming requests: a spinner or a note while there are none, else all rows in one card. */
@Composable
fun FriendRequestsContent(
    uiState: FriendRequestsUiState,
    viewModel: FriendRequestsViewModel,
    onItemClick: (String) -> Unit,
    onAcceptClick: (FriendRequest) -> Unit,
    context: Context,
) {
    // The item content reads the latest uiState through this State object, not through a value
    // captured at first composition.
    val requestsState = rememberUpdatedState(uiState)
    val pendingRequest = remember { mutableStateOf<FriendRequest?>(null) }
    val acceptSheetRequested = remember { mutableStateOf(false) }
    // A row's accept button stores its request and raises the flag; the screen's sheet takes over.
    LaunchedEffect(acceptSheetRequested.value) {
        // The flag is lowered before the hand-off, so a later press re-triggers this effect. If no
        // request was stored, nothing happens.
        if (acceptSheetRequested.value) {
            acceptSheetRequested.value = false
            pendingRequest.value?.let(onAcceptClick)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The error message or the empty note shows only when the list is empty. Once rows exist,
        // errorMessage is not shown here.
        if (uiState.requests.isEmpty()) {
            if (uiState.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
            else Text(
                uiState.errorMessage ?: "暂无朋友申请",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        } else {
            LazyColumn(contentPadding = PaddingValues(16.dp)) {
                // The whole item content is a single LazyColumn item, so it is composed as one
                // unit, not row by row.
                item {
                    // Row clicks pass the sender's fromUserId to onItemClick.
                    FriendRequestItemContent(requestsState, viewModel, context, { onItemClick(it.fromUserId) }, pendingRequest, acceptSheetRequested)
                }
            }
        }
    }
}

/** One incoming request: avatar, nickname and message; pending ones get an accept button. */
@Composable
fun FriendRequestRow(request: FriendRequest, onAccept: () -> Unit, onQuickAccept: () -> Unit, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FriendAvatar(request.user?.avatar, 56.dp)
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            // A request with no user shows an empty nickname.
            Text(request.user?.nickname.orEmpty(), fontSize = 16.sp)
            // The message shows only when it is non-null and not blank, and it is capped at two
            // lines.
            request.message?.takeIf { it.isNotBlank() }?.let {
                Text(it, fontSize = 13.sp, maxLines = 2, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
            }
        }
        // Only "pending" gets the accept button. "accepted" shows the added label, and any other
        // status, null included, shows the expired label.
        if (request.status == "pending") {
            Button(onClick = onAccept) { Text("接受") }
        } else {
            Text(if (request.status == "accepted") "已添加" else "已过期", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        }
    }
}

/** The accept sheet: a remark for the new friend (the sender's nickname to begin with), then confirm. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AcceptFriendSheetContent(request: FriendRequest, onDismiss: () -> Unit, onFallbackConfirm: (String) -> Unit) {
    // Keyed on request.id, so opening the sheet for another request resets the remark to that
    // sender's nickname.
    val remark = remember(request.id) { mutableStateOf(request.user?.nickname.orEmpty()) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("接受朋友申请", style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(
                value = remark.value,
                onValueChange = { remark.value = it.take(50) },
                label = { Text("好友备注") },
                modifier = Modifier.fillMaxWidth()
            )
            // The remark is trimmed before it is handed on, so "  Ann " becomes "Ann" and an
            // all-space remark becomes "".
            Button(onClick = { onFallbackConfirm(remark.value.trim()) }, modifier = Modifier.fillMaxWidth()) { Text("确定") }
            Spacer(Modifier.size(16.dp))
        }
    }
}

/**
 * Title of the dialog shown when the current user's own friend limit blocks the accept.
 */
@Composable
fun MembershipDialogTitle() = Text("朋友数量已达上限")

/**
 * Picks the message from isActive: an active member is told to tidy the list, and anyone else,
 * null state included, is offered membership.
 */
@Composable
fun BulletNoteText(membershipState: MembershipStatusResponse?) = Text(
    if (membershipState?.isActive == true) "你的朋友数量已达当前会员等级的上限，请先整理朋友列表"
    else "你的朋友数量已达上限，开通会员可扩展朋友数量"
)

/**
 * The button always dismisses the dialog first. It navigates to membership only for a non-active
 * state and only when a navigation callback was given.
 */
@Composable
fun MemberDialogConfirmButton(onNavigateToMembership: (() -> Unit)?, membershipState: MembershipStatusResponse?, onDismiss: () -> Unit) {
    TextButton(onClick = { onDismiss(); if (membershipState?.isActive != true) onNavigateToMembership?.invoke() }) {
        Text(if (membershipState?.isActive == true) "知道了" else "开通会员")
    }
}

@Composable
fun MemberDialogDismissButton(membershipState: MembershipStatusResponse?, onDismiss: () -> Unit) {
    // Active members see only the confirm button, because this cancel button is omitted for them.
    if (membershipState?.isActive != true) TextButton(onClick = onDismiss) { Text("取消") }
}

/**
 * Title of the dialog shown when the sender's friend limit blocks the accept.
 */
@Composable
fun MemberRequiredDialogTitle() = Text("对方朋友数量已达上限")

/** The confirm button of the sender's-limit dialog: gift membership, or just close when the sender is a member. */
@Composable
fun CircleBackgroundContent(onDismiss: () -> Unit, onShowMemberDialog: () -> Unit, isMember: Boolean) {
    // The dialog is dismissed before the gift flag is raised, and the flag is raised only for a
    // non-member sender.
    TextButton(onClick = { onDismiss(); if (!isMember) onShowMemberDialog() }) {
        Text(if (isMember) "知道了" else "赠送会员")
    }
}

@Composable
fun DialogCancelButton(onClick: () -> Unit) = TextButton(onClick = onClick) { Text("取消") }
