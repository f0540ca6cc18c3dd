package com.weather.react.ui.friends

import app.ui.actions.ViewModelLoader
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.moment.MomentRepository
import ui.friends.FriendRequestsUiState

/**
 * Incoming friend requests screen state; loads run in viewModelScope and are cancelled when the
 * view model is cleared.
 */
public final class FriendRequestsViewModel : ViewModel() {
  public final val repository: MomentRepository = MomentRepository.Companion.getInstance()

  public final val _state: MutableStateFlow<FriendRequestsUiState> = MutableStateFlow(FriendRequestsUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<FriendRequestsUiState> = _state


  public final fun loadRequests() {
    // Ignores calls while a load is already running, so two fetches never overlap.
    if (this._state.value.isLoading) {
      return;
    }
    viewModelScope.launch(block = ViewModelLoader(this, null, 2));
  }
}
