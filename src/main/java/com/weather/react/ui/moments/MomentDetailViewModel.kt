package com.weather.react.ui.moments

import app.ui.actions.loadMoment as fetchMoment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.moments.ui.MomentDetailUiState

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
  fun loadMoment() {
    if (mutableState.value.isLoading) {
      return
    }
    viewModelScope.launch { fetchMoment() }
  }
}
