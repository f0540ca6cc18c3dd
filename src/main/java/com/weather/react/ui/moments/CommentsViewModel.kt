package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.moments.ui.CommentsLoadCoroutine
import app.moments.ui.CommentsUiState
import app.moment.MomentRepository2

/**
 * Comments for one moment; momentId is fixed per instance, so create it through
 * CommentsViewModelFactory.
 */
class CommentsViewModel(
  momentId: String
) : ViewModel() {
  val momentId: String
  val repository: MomentRepository2
  val _uiState: MutableStateFlow<CommentsUiState>
  val state: StateFlow<CommentsUiState>
  /**
   * Page counter, starting at 1.
   */
  var page: Int
  init {
    this.momentId = momentId
    this.repository = MomentRepository2.getInstance()
    this._uiState = MutableStateFlow(CommentsUiState(emptyList(), 0, false, false, false, false, null))
    this.state = _uiState
    this.page = 1
  }
  fun loadComments() {
    // Ignored while a load is running so the same page is not fetched twice at once.
    if (_uiState.value.isLoading) {
      return
    }
    viewModelScope.launch { CommentsLoadCoroutine(this@CommentsViewModel, false).run() }
  }
}
