/*
 * Holds the ad-view history screen state, a page counter starting at 1 and the repository from
 * AdViewRepository.getInstance. It sends screen events either to loads or to the watch-button
 * flag. loadHistory and loadMore each launch the extension functions loadFirstPage and
 * loadNextPage in the view model scope. Outside callers read only the read-only state view.
 */
package com.weather.react.ui.membership

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import ui.membership.AdViewHistoryEvent
import ui.membership.AdViewHistoryUiState
import ui.membership.loadFirstPage
import ui.membership.loadNextPage
import app.moment.AdViewRepository

public final class AdViewHistoryViewModel(application: Application) : AndroidViewModel(application) {
  public final val store: AdViewRepository
  public final val _state: MutableStateFlow<AdViewHistoryUiState>
  public final val state: StateFlow<AdViewHistoryUiState>
  public var page: Int

  init {
    this.store = AdViewRepository.getInstance();
    this._state = MutableStateFlow(AdViewHistoryUiState(null, emptyList(), false, false, null));
    this.state = this._state.asStateFlow();
    this.page = 1;
  }

  public final fun loadHistory() {
    viewModelScope.launch { loadFirstPage() }
  }

  public final fun loadMore() {
    viewModelScope.launch { loadNextPage() }
  }

  /** Watching pauses the button until the ad ends in a reward or an error. */
  public final fun onEvent(event: AdViewHistoryEvent) {
    when (event) {
      AdViewHistoryEvent.LoadData -> loadHistory()
      // update applies the copy as one atomic read-modify-write, so a change made at the same
      // moment by a load running in parallel is not overwritten.
      AdViewHistoryEvent.WatchAd -> _state.update { it.copy(watchDisabled = true) }
      // Two events turn the button back on: a granted reward and the disabled-check. WatchAd is
      // the only event that turns it off.
      AdViewHistoryEvent.MarkRewardGranted, AdViewHistoryEvent.CheckWatchDisabled -> _state.update { it.copy(watchDisabled = false) }
    }
  }
}
