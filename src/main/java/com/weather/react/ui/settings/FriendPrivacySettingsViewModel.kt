package com.weather.react.ui.settings

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.settings.FriendPrivacySettingsUiState

@StabilityInferred(parameters = 0)
class FriendPrivacySettingsViewModel() : ViewModel() {
    /**
     * Starts allowing friend requests, not loading, with no error.
     */
    val settingsState = MutableStateFlow(FriendPrivacySettingsUiState(allowAddFriend = true, isLoading = false, errorMessage = null))
    val settings: StateFlow<FriendPrivacySettingsUiState> = settingsState

    var initialized = true
}
