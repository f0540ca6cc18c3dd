package com.weather.react.ui.moments

import app.moment.MomentDetailCall
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.moments.ui.MomentDetailUiState
import app.moments.ui.MomentDetailAction

class MomentDetailViewModel(
  momentId: String
) : ViewModel() {
  val momentId: String
  val mutableState: MutableStateFlow<MomentDetailUiState>
  val state: StateFlow<MomentDetailUiState>
  init {
    this.momentId = momentId
    this.mutableState = MutableStateFlow(MomentDetailUiState(null, false, null))
    this.state = mutableState
    // Loading starts on construction; mutableState must be assigned first because loadMoment reads
    // isLoading from it.
    loadMoment()
  }
  /** The screen's name for [state]. */
  val uiState: StateFlow<MomentDetailUiState> get() = state
  /** Whether the current user has liked the loaded moment; the caller recomposes when it changes. */
  @Composable
  fun isLikedState(momentId: String): Boolean = state.collectAsState().value.moment?.takeIf { it.id == momentId }?.isLiked == true
  @Composable
  fun getLikeCount(momentId: String): Int = state.collectAsState().value.moment?.takeIf { it.id == momentId }?.likeCount ?: 0
  /** Likes or unlikes at once; a failed request puts the moment back. */
  fun toggleLike(momentId: String) {
    if (state.value.moment?.id == momentId) MomentDetailAction(this, 1).invoke()
  }
  fun loadMoment() {
    if (mutableState.value.isLoading) {
      return
    }
    mutableState.value = mutableState.value.copy(isLoading = true, errorMessage = null)
    viewModelScope.launch {
      MomentDetailCall(momentId)().fold(
        { mutableState.value = mutableState.value.copy(moment = it, isLoading = false) },
        { mutableState.value = mutableState.value.copy(isLoading = false, errorMessage = it.message ?: "加载详情失败") }
      )
    }
  }
}
