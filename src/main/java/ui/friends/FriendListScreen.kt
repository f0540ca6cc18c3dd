/*
 * Shows the friend list and two overlays driven by remembered state. remarkFriend and
 * removeFriend, along with their actions, go to FriendsListContent. The remark sheet opens only
 * when showRemarkSheet is true and remarkFriend holds a friend, and the removal dialog opens
 * whenever removeFriend holds one. Each overlay closes before its request starts. A successful
 * request reloads the whole list through loadFriends, while a failure shows a toast and leaves the
 * list as it was.
 */
@file:JvmName("FriendListScreenKt")

package ui.friends

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.avatar.AvatarDefaults
import app.core.ToastManager
import app.theme.screenBackgroundColor
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.Friend
import com.weather.react.data.model.FriendUser
import com.weather.react.ui.friends.FriendListViewModel
import kotlinx.coroutines.launch
import ui.userprofile.BackArrowIconContent
import ui.userprofile.DrawBody

/**
 * The friend list ("friend_list"): the entry to friend requests, then every friend in one card.
 * A row opens the friend's profile; its pen opens the remark sheet and its remove icon asks before
 * ending the friendship.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FriendListScreen(
    onNavigateBack: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onNavigateToFriendRequests: () -> Unit,
    viewModel: FriendListViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState = viewModel.state.collectAsState()
    // Keyed on Unit, so the list loads once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadFriends() }
    val remarkFriend = remember { mutableStateOf<Friend?>(null) }
    // Holds the action that opens the remark sheet. It is handed to FriendsListContent and
    // reassigned below on every recomposition.
    val remarkAction = remember { mutableStateOf<((Friend) -> Unit)?>(null) }
    val removeFriend = remember { mutableStateOf<Friend?>(null) }
    val removeAction = remember { mutableStateOf<((Friend) -> Unit)?>(null) }
    val showRemarkSheet = remember { mutableStateOf(false) }
    val remark = remember { mutableStateOf("") }
    // Prefills the sheet with the friend's current remark, or empty text when there is none,
    // before opening it. This action does not set remarkFriend.
    remarkAction.value = { friend -> remark.value = friend.remark.orEmpty(); showRemarkSheet.value = true }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("朋友") },
                navigationIcon = { IconButton(onClick = onNavigateBack) { DrawBody(BackArrowIconContent.INSTANCE) } }
            )
        },
        containerColor = screenBackgroundColor()
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 8.dp),
            content = FriendsListContent(
                onNavigateToFriendRequests, uiState, uiState, { friend -> onNavigateToUserProfile((friend as Friend).friendId) },
                remarkFriend, remarkAction, removeFriend, removeAction
            )
        )
    }

    // A local copy, so the smart cast to non-null holds inside the sheet and its confirm lambda.
    val editing = remarkFriend.value
    if (showRemarkSheet.value && editing != null) {
        // Dismissing the sheet only hides it, and remarkFriend keeps its friend.
        ModalBottomSheet(onDismissRequest = { showRemarkSheet.value = false }) {
            EditRemarkSheetContent(
                remarkState = remark,
                onCancel = { showRemarkSheet.value = false },
                onConfirm = { text ->
                    showRemarkSheet.value = false
                    scope.launch {
                        // Uses the friendship record's id, while removal and the profile link use
                        // friendId.
                        viewModel.repository.updateFriendRemark(editing.id, text)
                            .onSuccess { viewModel.loadFriends() }
                            .onFailure { ToastManager.showError(context, it.message ?: "修改失败") }
                    }
                }
            )
        }
    }

    val removing = removeFriend.value
    if (removing != null) {
        // removeFriend is cleared on dismiss, cancel and confirm alike, and on confirm it is
        // cleared before the request starts. Here only a null remark falls back to the nickname,
        // so an empty remark shows as an empty name.
        AlertDialog(
            onDismissRequest = { removeFriend.value = null },
            text = { Text("确定解除与${removing.remark ?: removing.friend?.nickname.orEmpty()}的朋友关系吗？") },
            confirmButton = {
                TextButton(onClick = {
                    removeFriend.value = null
                    scope.launch {
                        // Removal is keyed by friendId. On success the list reloads; otherwise a
                        // toast shows and the friend stays listed.
                        viewModel.repository.removeFriend(removing.friendId)
                            .onSuccess { viewModel.loadFriends() }
                            .onFailure { ToastManager.showError(context, it.message ?: "操作失败") }
                    }
                }) { Text("解除") }
            },
            dismissButton = { TextButton(onClick = { removeFriend.value = null }) { Text("取消") } }
        )
    }
}

/** The row at the top of the friend list that opens the incoming friend requests. */
@Composable
fun FriendRequestsEntryRow(onClick: () -> Unit = {}) {
    // The whole row, padding included, is the tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes the remaining width, so the arrow sits at the right edge.
        Text("朋友申请", fontSize = 16.sp, modifier = Modifier.weight(1f))
        Text("›", fontSize = 18.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
    }
}

/** One friend: avatar, remark (or nickname, shown below a remark too), remark and remove icons. */
@Composable
fun FriendRow(friend: Friend, onClick: () -> Unit, onAccept: () -> Unit, onReject: () -> Unit) {
    // Empty when the friend's user object is missing, so the name line can be blank.
    val nickname = friend.friend?.nickname.orEmpty()
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FriendAvatar(friend.friend?.avatar, 56.dp)
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            // A blank remark counts as none: for example, a remark of "  " shows the nickname as
            // the name and no second line.
            Text(friend.remark?.takeIf { it.isNotBlank() } ?: nickname, fontSize = 16.sp)
            if (!friend.remark.isNullOrBlank()) {
                Text(nickname, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
            }
        }
        // The pen icon calls onAccept and the remove icon calls onReject.
        IconButton(onClick = onAccept) { DrawBody(EditRemarkIconLambda.INSTANCE) }
        IconButton(onClick = onReject) { DrawBody(RemoveFriendIconComposable.INSTANCE) }
    }
}

/** A friend's user in a plain list: avatar and nickname. */
@Composable
fun FriendItem(friend: FriendUser, onClick: () -> Unit) {
    // Same row shape as FriendRow, but without a remark or icons, and with a 48 dp avatar instead
    // of 56.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FriendAvatar(friend.avatar, 48.dp)
        Spacer(Modifier.width(12.dp))
        // The nickname is used as given, with no fallback.
        Text(friend.nickname, fontSize = 16.sp)
    }
}

/** A user's round avatar in the friend lists; the default avatar stands in for a missing one. */
@Composable
fun FriendAvatar(avatar: String?, size: Dp) {
    // A null avatar loads the default avatar, and a URL that fails to load shows the error image
    // instead.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(avatar ?: AvatarDefaults.defaultAvatar())
            .error(AvatarDefaults.errorImageRes()).build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.size(size).clip(CircleShape)
    )
}
