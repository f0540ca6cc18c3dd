package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.moments.ui.UserMomentsLoadCoroutine
import app.moments.ui.UserMomentsUiState
import app.moment.SocialRequestRunner

class UserMomentsViewModel(
  userId: String
) : ViewModel() {
  /**
   * userId is fixed per instance; pass it through UserMomentsViewModelFactory.
   */
  val userId: String
  val repository: SocialRequestRunner
  val _state: MutableStateFlow<UserMomentsUiState>
  val state: StateFlow<UserMomentsUiState>
  var page: Int
  init {
    this.userId = userId
    this.repository = SocialRequestRunner.getInstance()
    this._state = MutableStateFlow(UserMomentsUiState(emptyList(), "", false, false, true, null))
    this.state = _state
    this.page = 1
    // Construction starts two coroutines: this task, then the first page load through
    // loadUserMoments.
    viewModelScope.launch(
      block = UserMomentsLoadCoroutine(this, null, 2),
    )
    loadUserMoments()
  }
  fun loadUserMoments() {
    if (_state.value.isLoading) {
      return
    }
    viewModelScope.launch(
      block = UserMomentsLoadCoroutine(this, null, 0),
    )
  }
}
