/*
 * Holds the friend list screen's state in one flow and fills it from the API client's getFriends2
 * call (arguments 1 and 100), run in the view model's scope. loadFriends raises the loading flag
 * before the request and lowers it on either outcome, so calls made while a request runs return at
 * once.
 */
package com.weather.react.ui.friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.FriendApiClient
import com.weather.react.data.api.RetrofitClient
import ui.friends.FriendListUiState

public final class FriendListViewModel : ViewModel() {
  public final val repository: FriendApiClient = FriendApiClient(RetrofitClient.apiService)

  public final val _state: MutableStateFlow<FriendListUiState> = MutableStateFlow(FriendListUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<FriendListUiState> = _state


  public final fun loadFriends() {
    if (this._state.value.isLoading) {
      return;
    }
    // A new load clears the old error, so a stale message is not shown while a retry runs.
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    viewModelScope.launch {
      // Only the first component of a successful result becomes the friend list; a failure keeps
      // the old list and stores the message or a fixed fallback.
      repository.getFriends2(1, 100)
        .onSuccess { _state.value = _state.value.copy(friends = it.first, isLoading = false) }
        .onFailure { _state.value = _state.value.copy(isLoading = false, errorMessage = it.message ?: "加载失败") }
    }
  }
}
