package com.weather.react.ui.membership

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.membership.AdViewHistoryLoader
import ui.membership.AdViewHistoryUiState
import app.moment.AdViewRepository

/**
 * Ad view history screen; every instance shares the single AdViewRepository held in its companion.
 */
public final class AdViewHistoryViewModel(application: Application) : AndroidViewModel(application) {
  public final val store: AdViewRepository
  public final val _state: MutableStateFlow<AdViewHistoryUiState>
  public final val state: StateFlow<AdViewHistoryUiState>
  public var page: Int

  init {
    // Lazily create the shared repository instance with double-checked locking.
    this.store = AdViewRepository.instance ?: synchronized(AdViewRepository.Companion) {
      AdViewRepository.instance ?: run {
        application.applicationContext;
        val created = AdViewRepository();
        AdViewRepository.instance = created;
        created
      }
    };
    this._state = MutableStateFlow(AdViewHistoryUiState(null, emptyList(), false, false, null));
    this.state = this._state.asStateFlow();
    // Page numbering starts at 1.
    this.page = 1;
  }

  public final fun loadHistory() {
    // There is no loading-flag check here, so each call launches another load.
    viewModelScope.launch(block = AdViewHistoryLoader(this, null, 0));
  }
}
