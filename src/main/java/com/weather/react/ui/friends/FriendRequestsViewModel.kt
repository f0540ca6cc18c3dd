package com.weather.react.ui.friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.FriendApiClient
import com.weather.react.data.api.RetrofitClient
import ui.friends.FriendRequestsUiState

/**
 * Incoming friend requests screen state; loads run in viewModelScope and are cancelled when the
 * view model is cleared.
 */
public final class FriendRequestsViewModel : ViewModel() {
  public final val repository: FriendApiClient = FriendApiClient(RetrofitClient.apiService)

  public final val _state: MutableStateFlow<FriendRequestsUiState> = MutableStateFlow(FriendRequestsUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<FriendRequestsUiState> = _state


  public final fun loadRequests() {
    // Ignores calls while a load is already running, so two fetches never overlap.
    if (this._state.value.isLoading) {
      return;
    }
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    viewModelScope.launch {
      repository.getFriendRequests(1)
        .onSuccess { _state.value = _state.value.copy(requests = it.first, isLoading = false) }
        .onFailure { _state.value = _state.value.copy(isLoading = false, errorMessage = it.message ?: "加载失败") }
    }
  }
}
