/*
 * Holds the sent-requests screen state and fills it from getSentFriendRequests(1), keeping the
 * first component of the result. fetchSentRequests suspends, so the caller chooses the coroutine.
 * It has no loading guard: overlapping calls all run, and whichever finishes last writes the
 * state.
 */
package com.weather.react.ui.friends

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.repository.FriendApiClient
import com.weather.react.data.api.RetrofitClient
import ui.friends.SentFriendRequestsUiState

public final class SentFriendRequestsViewModel : ViewModel() {
  public final val repository: FriendApiClient = FriendApiClient(RetrofitClient.apiService)

  public final val _state: MutableStateFlow<SentFriendRequestsUiState> = MutableStateFlow(SentFriendRequestsUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<SentFriendRequestsUiState> = _state


  public final suspend fun fetchSentRequests() {
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    repository.getSentFriendRequests(1)
      .onSuccess { _state.value = _state.value.copy(requests = it.first, isLoading = false) }
      .onFailure { _state.value = _state.value.copy(isLoading = false, errorMessage = it.message ?: "加载失败") }
  }
}
