package com.weather.react.ui.friends

import app.ui.actions.ViewModelLoader
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.moment.MomentRepository
import ui.friends.FriendListUiState

/**
 * Friend list screen state; loads run in viewModelScope, so they are cancelled when the view model
 * is cleared.
 */
public final class FriendListViewModel : ViewModel() {
  public final val repository: MomentRepository = MomentRepository.Companion.getInstance()

  public final val _state: MutableStateFlow<FriendListUiState> = MutableStateFlow(FriendListUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<FriendListUiState> = _state


  public final fun loadFriends() {
    // Returns early while a load is running, so repeated calls never start overlapping fetches.
    if (this._state.value.isLoading) {
      return;
    }
    viewModelScope.launch(block = ViewModelLoader(this, null, 1));
  }
}
