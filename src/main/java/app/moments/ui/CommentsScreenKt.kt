/*
 * Shows the comments of one moment: the screen composable joins a view model, app config and
 * remembered input state into a top bar, a bottom input surface and a list body, while the card
 * composable adds a delete confirmation around each comment. The screen refreshes once on entry
 * and asks for more pages as the list nears its end. The input text and reply-target holders are
 * shared by the input surface and the list, so both work on the same reply target.
 */
@file:JvmName("CommentsScreenKt")

package app.moments.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.avatar.AvatarDefaults
import app.region.ThemeColors
import com.weather.react.R
import com.weather.react.data.model.MomentComment
import com.weather.react.managers.AppConfigManager
import com.weather.react.ui.moments.CommentAction
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.ui.moments.CommentsViewModelFactory

@Composable
fun CommentCard(
    comment: MomentComment,
    currentUserId: String?,
    momentUserId: String,
    onUserClick: (String) -> Unit,
    onReply: () -> Unit,
    onDelete: () -> Unit
) {
    val context = LocalContext.current
    val defaultImage = AvatarDefaults.defaultImage()
    val errorImage = AvatarDefaults.errorImage()

    val isMenuExpanded = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    // The inner overload receives both flag holders. Nothing in this function sets
    // showDeleteDialog to true, so the dialog can only open through that overload. The click
    // adapter passes only the userId upward.
    CommentCard(
        comment,
        currentUserId,
        momentUserId,
        isMenuExpanded,
        showDeleteDialog,
        { onUserClick(it.userId) },
        onReply
    )

    if (showDeleteDialog.value) {
        // Dismissing, pressing No and confirming all clear the flag. Only confirm calls onDelete,
        // and it does so after the dialog is closed.
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = {
                Button(onClick = {
                    showDeleteDialog.value = false
                    onDelete()
                }) {
                    Text(stringResource(R.string.accounts_delete_account_button))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) {
                    Text(stringResource(R.string.common_app_common_no))
                }
            },
            title = { Text(stringResource(R.string.comments_header_title)) },
            text = { Text(stringResource(R.string.moments_delete_comment_header_title)) }
        )
    }
}

@Composable
fun CommentsListScreen(
    momentId: String,
    momentUserId: String,
    onNavigateBack: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit
) {
    val context = LocalContext.current
    // Without an explicit key, viewModel() returns the instance the current ViewModelStoreOwner
    // already holds for this class. The factory and its momentId are used only when no instance
    // exists yet.
    val viewModel: CommentsViewModel = viewModel(factory = CommentsViewModelFactory(momentId))
    val stateHolder = viewModel.state.collectAsState()
    val state by stateHolder
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()

    val appConfigManager = remember { AppConfigManager.holder.getInstance() }
    val appConfig by appConfigManager.config.collectAsState()

    val focusManager = LocalFocusManager.current
    val selectedCommentText = remember { mutableStateOf("") }
    // The comment being replied to; null while writing to the moment itself.
    val addCommentPlaceholder = remember { mutableStateOf<MomentComment?>(null) }

    // These fallbacks apply while the config is null: at most 200 characters and at least 1.
    val maxCommentLength = appConfig?.momentCommentMaxLength ?: 200
    val minCommentLength = appConfig?.momentCommentMinLength ?: 1

    // Keyed on Unit, so the refresh runs once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(CommentAction.Refresh)
    }

    // Loads the next page once the last comment becomes visible
    LaunchedEffect(lazyListState) {
        // The flow emits only when the visible items change. State is read through the delegate
        // inside collect, so each check sees current values. Example: with 20 comments, a last
        // visible index of 19 ≥ 19, hasMore true and isLoadingMore false requests the next page,
        // while isLoadingMore true holds back repeats.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                if (visibleItems.isNotEmpty()) {
                    val lastVisibleItemIndex = visibleItems.last().index
                    // List indices are compared with the comment count, so the two must line up.
                    // With no comments, any visible item passes (0 ≥ -1).
                    val totalItems = state.comments.size
                    if (lastVisibleItemIndex >= totalItems - 1 && state.hasMore && !state.isLoadingMore) {
                        viewModel.handleAction(CommentAction.LoadMoreComments)
                    }
                }
            }
    }

    // The ime insets make the padding given to the list include the keyboard height.
    // CommentsListContent returns a function, which is then called with that padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            MomentsTopBar(onNavigateBack = onNavigateBack, title = "评论 (${state.total})")
        },
        bottomBar = {
            CommentsSurface(
                maxCommentLength,
                focusManager,
                minCommentLength,
                viewModel,
                context,
                selectedCommentText,
                addCommentPlaceholder,
                stateHolder
            )
        },
        containerColor = ThemeColors.background(),
        contentWindowInsets = WindowInsets.ime
    ) { paddingValues ->
        CommentsListContent(
            lazyListState,
            stateHolder,
            momentUserId,
            onNavigateToUserProfile,
            viewModel,
            context,
            addCommentPlaceholder
        )(paddingValues)
    }
}
