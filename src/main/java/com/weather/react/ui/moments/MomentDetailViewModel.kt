package com.weather.react.ui.moments

import app.ui.actions.ViewModelLoader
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
  val _state: MutableStateFlow<MomentDetailUiState>
  val state: StateFlow<MomentDetailUiState>
  init {
    this.momentId = momentId
    this._state = MutableStateFlow(MomentDetailUiState(null, false, null))
    this.state = _state
    // Loading starts on construction; _state must be assigned first because loadMoment reads
    // isLoading from it.
    loadMoment()
  }
  fun loadMoment() {
    if (_state.value.isLoading) {
      return
    }
    viewModelScope.launch(
      block = ViewModelLoader(this, null, 6),
    )
  }
}
