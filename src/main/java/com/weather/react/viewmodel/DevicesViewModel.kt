/*
 * Holds the devices screen's state, which starts with an empty list and no loading, deleting or
 * error, next to the repository that ConfigRepository.getInstance returns for the application. The
 * state is exposed read-only through devices.
 */
package com.weather.react.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.ConfigRepository
import app.state.DevicesUiState

@StabilityInferred(parameters = 0)
class DevicesViewModel(application: Application) : AndroidViewModel(application) {
    val deviceRepository = ConfigRepository.getInstance(application)
    val devicesState = MutableStateFlow(
        DevicesUiState(
            devices = emptyList(),
            isLoading = false,
            isDeleting = false,
            error = null,
        ),
    )
    val devices: StateFlow<DevicesUiState> = devicesState.asStateFlow()
}
