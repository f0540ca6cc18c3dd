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
  val mutableState: MutableStateFlow<UserMomentsUiState>
  val state: StateFlow<UserMomentsUiState>
  var page: Int
  init {
    this.userId = userId
    this.repository = SocialRequestRunner.getInstance()
    this.mutableState = MutableStateFlow(UserMomentsUiState(emptyList(), "", false, false, true, null))
    this.state = mutableState
    this.page = 1
    // Construction starts two coroutines: this task, then the first page load through
    // loadUserMoments.
    viewModelScope.launch { UserMomentsLoadCoroutine(2, this@UserMomentsViewModel)() }
    loadUserMoments()
  }
  fun loadUserMoments() {
    if (mutableState.value.isLoading) {
      return
    }
    viewModelScope.launch { UserMomentsLoadCoroutine(0, this@UserMomentsViewModel)() }
  }
}
