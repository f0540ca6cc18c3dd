/*
 * Holds the incognito settings screen's state. It has a load state typed Any that starts at
 * IncognitoSettingsLoading, plus flags for hiding visits and hiding online status, both off at
 * first. saving is exposed as a mutable flow.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.state.IncognitoSettingsLoading

@StabilityInferred(parameters = 0)
class IncognitoVisitSettingsViewModel : ViewModel() {
    val settingsState = MutableStateFlow<Any>(IncognitoSettingsLoading)
    val settings: StateFlow<Any> = settingsState

    @JvmField
    val hideVisitState = MutableStateFlow(false)
    val hideVisit: StateFlow<Boolean> = hideVisitState

    val hideOnlineState = MutableStateFlow(false)
    val hideOnline: StateFlow<Boolean> = hideOnlineState

    val saving = MutableStateFlow(false)
}
