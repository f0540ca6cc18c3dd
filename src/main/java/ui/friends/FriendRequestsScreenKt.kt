@file:JvmName("FriendRequestsScreenKt")

package ui.friends

import androidx.compose.material3.AlertDialog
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
import ui.friends.AcceptFriendSheetContent
import app.theme.screenBackgroundColor

/**
 * Hosts the request list plus the accept sheet and two membership dialogs; the remembered flags
 * below decide which overlay shows.
 */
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
    val uiState by viewModel.state.collectAsState()
    val membershipState by membershipService.stateView.collectAsState()

    var showAcceptFriendSheet by remember { mutableStateOf(false) }
    var selectedRequest by remember { mutableStateOf<FriendRequest?>(null) }
    var showMembershipDialog by remember { mutableStateOf(false) }
    var showMemberRequiredDialog by remember { mutableStateOf(false) }
    var showMemberDialog by remember { mutableStateOf(false) }
    // Pairs the sender's user id with the limit type reported by acceptRequest, so later dialogs
    // know which request the limit concerns.
    var membershipDialogLimitType by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Keyed on Unit, so the list loads once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRequests()
    }

    Scaffold(
        topBar = {
            TopAppBarContent(
                onNavigateBack = onNavigateBack,
                onAction = onAction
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
        // The enclosing check makes selectedRequest non-null here. The sheet closes right after
        // acceptRequest is called, and its callbacks may open a dialog later.
        AcceptFriendSheetContent(
            request = selectedRequest!!,
            onDismiss = { showAcceptFriendSheet = false },
            onFallbackConfirm = { autoDelete ->
                selectedRequest?.let { request ->
                    viewModel.acceptRequest(
                        context,
                        request.fromUserId,
                        autoDelete,
                        onMembershipRequired = { showMembershipDialog = true },
                        onLimitReached = { limitType ->
                            membershipDialogLimitType = request.fromUserId to limitType
                            showMemberRequiredDialog = true
                        }
                    )
                }
                showAcceptFriendSheet = false
            }
        )
    }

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
        // If the sender is no longer in the loaded list, isMember falls back to false.
        val request = uiState.requests.find { it.fromUserId == membershipDialogLimitType?.first }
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
                LimitMessageText(isMember, membershipDialogLimitType)
            }
        )
    }

    // Runs whenever showMemberDialog changes. Forwarding the pair and then resetting the flag lets
    // a later click fire again. The flag is reset even when no callback is given.
    LaunchedEffect(showMemberDialog) {
        // Copied to a local so the null check can smart-cast the delegated state.
        val limitType = membershipDialogLimitType
        if (showMemberDialog && limitType != null) {
            onMemberDialogRequested?.invoke(limitType.first, limitType.second)
            showMemberDialog = false
        }
    }

}
