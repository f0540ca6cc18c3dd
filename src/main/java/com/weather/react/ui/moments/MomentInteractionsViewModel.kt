/*
 * Holds the interactions list, a page counter and the job of the running load. refresh starts that
 * load through ScreenLambdaC, passing this view model and the force flag. Keeping the job lets a
 * forced refresh cancel the older load before it resets the list and page.
 */
package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.moments.ui.MomentInteractionsUiState
import screens.ScreenLambdaC
import app.moment.SocialRequestRunner

class MomentInteractionsViewModel : ViewModel() {
  val repository: SocialRequestRunner
  val mutableState: MutableStateFlow<MomentInteractionsUiState>
  val state: StateFlow<MomentInteractionsUiState>
  var page: Int
  /**
   * Only the latest launched load is kept here, so a cancel reaches only that one.
   */
  private var loadJob: Job? = null
  init {
    this.repository = SocialRequestRunner.getInstance()
    this.mutableState = MutableStateFlow(MomentInteractionsUiState(emptyList(), false, true, null))
    this.state = mutableState
    this.page = 1
  }
  fun refresh(forceRefresh: Boolean) {
    // The reset runs before the loading check, so a forced refresh cancels any running load and
    // clears the list and page.
    if (forceRefresh) {
      loadJob?.cancel()
      page = 1
      mutableState.value = mutableState.value.copy(interactions = emptyList(), hasMore = true, isLoading = false)
    }
    if (mutableState.value.isLoading) {
      return
    }
    // A non-forced refresh does nothing once hasMore is false. A forced refresh has just set
    // hasMore to true and isLoading to false, so it always launches.
    if (mutableState.value.hasMore) {
      loadJob = viewModelScope.launch { ScreenLambdaC(0, this@MomentInteractionsViewModel, forceRefresh)() }
    }
  }
}
