/*
 * Loads incoming friend requests into a state flow and accepts them through the API client. The
 * acceptRequest overloads call each other in a chain. The one taking a FriendRequest passes error
 * toasts to the callback overload. That overload finds the loaded request from that sender and
 * launches the suspending overload, which calls the server and sorts failures by kind. Accepting
 * therefore needs the request to be in the loaded list already.
 */
package com.weather.react.ui.friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.content.Context
import app.core.ToastManager
import app.repository.FriendApiClient
import com.weather.react.data.model.FriendLimitException
import com.weather.react.data.model.FriendRequest
import user.AppConstants
import com.weather.react.data.api.RetrofitClient
import ui.friends.FriendRequestsUiState

public final class FriendRequestsViewModel : ViewModel() {
  public final val repository: FriendApiClient = FriendApiClient(RetrofitClient.apiService)

  public final val _state: MutableStateFlow<FriendRequestsUiState> = MutableStateFlow(FriendRequestsUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<FriendRequestsUiState> = _state


  public final fun loadRequests() {
    // The loading flag is the only guard, so a second call during a load does nothing.
    if (this._state.value.isLoading) {
      return;
    }
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    viewModelScope.launch {
      // As in the friend list, only the first component of the result is kept; a failure keeps the
      // old requests and stores the message or a fixed fallback.
      repository.getFriendRequests(1)
        .onSuccess { _state.value = _state.value.copy(requests = it.first, isLoading = false) }
        .onFailure { _state.value = _state.value.copy(isLoading = false, errorMessage = it.message ?: "加载失败") }
    }
  }

  /**
   * Accepts [requestId] from [fromUserId] with [remark]. The signed-in user's full friend list
   * calls [onMyLimitReached], the sender's calls [onTargetLimitReached] with its id and nickname;
   * other failures are toasted. An accepted request leaves the list.
   */
  public final suspend fun acceptRequest(
    requestId: String,
    remark: String,
    fromUserId: String,
    nickname: String?,
    context: Context,
    onMyLimitReached: () -> Unit,
    onTargetLimitReached: (String, String) -> Unit
  ) {
    // An unset current user id is sent as an empty string.
    repository.acceptFriendRequest(requestId, remark, AppConstants.currentUserId.orEmpty(), fromUserId)
      .onSuccess {
        // Only FriendRequest entries with this id are dropped; entries of any other type give a
        // null id and always stay.
        _state.value = _state.value.copy(requests = _state.value.requests.filter { (it as? FriendRequest)?.id != requestId })
        ToastManager.showSuccess(context, "已添加为朋友")
      }
      .onFailure { e ->
        when {
          // The self-limit code is checked first, and any other FriendLimitException is treated as
          // the sender's limit. Swapping the two branches would send every limit to the sender's
          // callback.
          e is FriendLimitException && e.errorCode == "FRIEND_LIMIT_SELF" -> onMyLimitReached()
          e is FriendLimitException -> onTargetLimitReached(fromUserId, nickname ?: "对方")
          else -> ToastManager.showError(context, e.message ?: "操作失败")
        }
      }
  }

  /** Accepts the loaded request from [fromUserId]; [onLimitReached] gets the sender's nickname. */
  public final fun acceptRequest(
    context: Context,
    fromUserId: String,
    remark: String,
    onMembershipRequired: () -> Unit,
    onLimitReached: (String) -> Unit
  ) {
    // If no loaded request comes from this sender, the call returns silently. If several match,
    // the first one is accepted.
    val request = _state.value.requests.filterIsInstance<FriendRequest>().firstOrNull { it.fromUserId == fromUserId } ?: return
    viewModelScope.launch {
      // onMembershipRequired becomes the self-limit callback. The sender id from the two-argument
      // callback is dropped and only the name is forwarded; a null nickname becomes fixed fallback
      // text.
      acceptRequest(request.id, remark, fromUserId, request.user?.nickname, context, onMembershipRequired) { _, name -> onLimitReached(name) }
    }
  }

  /** Accepts [request] without a remark. */
  public final fun acceptRequest(context: Context, request: FriendRequest) {
    // The remark is empty, and both limit cases become error toasts; the sender's case puts the
    // nickname in front of the message.
    acceptRequest(context, request.fromUserId, "", { ToastManager.showError(context, "朋友数量已达上限") }) {
      ToastManager.showError(context, "${it}的朋友数量已达上限")
    }
  }
}
