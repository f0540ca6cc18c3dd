package com.weather.react.ui.friends

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.moment.MomentRepository
import ui.friends.SentFriendRequestsUiState

/**
 * Nothing in this class writes _state, so it keeps its initial empty value unless changed from
 * outside.
 */
public final class SentFriendRequestsViewModel : ViewModel() {
  public final val repository: MomentRepository = MomentRepository.Companion.getInstance()

  public final val _state: MutableStateFlow<SentFriendRequestsUiState> = MutableStateFlow(SentFriendRequestsUiState(emptyList(), false, null))

  public final val state: MutableStateFlow<SentFriendRequestsUiState> = _state

}
