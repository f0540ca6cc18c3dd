package com.weather.react.ui.settings

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.settings.FriendPrivacySettingsUiState

@StabilityInferred(parameters = 0)
class FriendPrivacySettingsViewModel() : ViewModel() {
    /**
     * Arguments are positional: null, true, false, in the order FriendPrivacySettingsUiState
     * declares its fields.
     */
    private val settingsState = MutableStateFlow(FriendPrivacySettingsUiState(null, true, false))
    val settings: StateFlow<FriendPrivacySettingsUiState> = settingsState

    private var initialized = true
}
