/*
 * Connects friend and notification screen state to callbacks and lazy-list builders. Accepting a
 * request reads the selected request, starts acceptRequest in the view model's coroutine scope and
 * closes the accept dialog at once. Two limit callbacks passed along with it later raise dialog
 * flags through MutableState objects shared with the dialogs. The list builders always emit header
 * and end items and add further items only while their UI state is the loaded subtype.
 */
package ui.friends

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.FriendRequest
import com.weather.react.data.model.NotificationItem
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import app.ui.actions.ListItemContent
import app.ui.main.MessagesHeaderItems
import app.ui.main.ComposeLambdas2
import app.ui.main.ProfileComposables
import app.state.ListUiState
import app.state.ListUiStateLoaded
import app.state.NotificationsUiState
import app.state.NotificationsUiStateLoaded
import kotlinx.coroutines.launch

/**
 * Accept action for the accept dialog; it receives the remark the user typed.
 */
class AcceptFriendRequestAction(
    private val viewModel: FriendRequestsViewModel,
    private val context: Context,
    private val selectedRequest: MutableState<FriendRequest?>,
    private val showMyLimitDialog: MutableState<Boolean>,
    private val limitTargetUser: MutableState<Pair<String, String>?>,
    private val showLimitMemberDialog: MutableState<Boolean>,
    private val showAcceptDialog: MutableState<Boolean>,
) : (String) -> Unit {
    /**
     * selectedRequest must be non-null when this runs; each !! below throws otherwise.
     */
    override operator fun invoke(remark: String) {
        // Id, sender and nickname are copied into locals before launching, so the coroutine works
        // on the request selected at tap time even if selectedRequest changes afterwards.
        val requestId = selectedRequest.value!!.id
        val fromUserId = selectedRequest.value!!.fromUserId
        // Nickname is null when the request has no user attached and is passed on as null.
        val nickname = selectedRequest.value!!.user?.nickname
        // Hitting our own limit only raises showMyLimitDialog.
        val onMyLimitReached: () -> Unit = { showMyLimitDialog.value = true }
        // Hitting the sender's limit records who it is, then opens the member dialog.
        val onTargetLimitReached = TargetLimitCallback(limitTargetUser, showLimitMemberDialog)
        // viewModelScope keeps the call running after the dialog closes, and it is cancelled when
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.acceptRequest(
                requestId,
                remark,
                fromUserId,
                nickname,
                context,
                onMyLimitReached,
                onTargetLimitReached
            )
        }
        // Close the dialog right away; the request runs in the background.
        showAcceptDialog.value = false
    }
}

/**
 * Builds list content: the messages header always comes first, and the profile footer is added
 * only once listState is ListUiStateLoaded.
 */
class ScreenContentLambda(
    private val onAction: () -> Unit,
    private val headerState: State<Any?>,
    private val summaryState: State<Any?>,
    private val onSelect: (Any?) -> Unit,
    private val expandedState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val listState: State<ListUiState>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { MessagesHeaderItems(onAction, headerState, summaryState, onSelect, expandedState, selectedState) }
        if (listState.value is ListUiStateLoaded) {
            lazyColumn.item(content = ProfileComposables.footerItem)
        }
    }
}

/**
 * Builds the notifications list: a fixed header, one row per notification, an optional state item,
 * then a closing item.
 */
class NotificationsListContent(
    private val notifications: State<List<NotificationItem>>,
    private val viewModel: NotificationsViewModel,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onTertiaryAction: () -> Unit,
    private val onItemAction: (Any?) -> Unit,
    private val loadState: State<NotificationsUiState>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ComposeLambdas2.headerItem)
        // Reading the state once gives the items call below a single consistent list.
        val value = notifications.value
        // Keying rows by id keeps each row's state attached to its notification when the list
        // changes; duplicate ids make the lazy list throw.
        lazyColumn.items(value, key = { it.id }) { notification ->
            ListItemContent(notification, viewModel, onPrimaryAction, onSecondaryAction, onTertiaryAction, onItemAction)
        }
        if (loadState.value is NotificationsUiStateLoaded) {
            lazyColumn.item(content = ComposeLambdas2.stateItem)
        }
        // Added unconditionally, so it is always the last item.
        lazyColumn.item(content = ComposeLambdas2.endItem)
    }
}
