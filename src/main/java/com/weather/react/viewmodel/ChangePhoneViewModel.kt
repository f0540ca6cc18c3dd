/*
 * Holds the state of the change-phone flow, which starts at step 1 with the current number. It has
 * separate phone, code, input and countdown fields for the current and the new number. It also
 * keeps the jobs for sending and verifying codes, so that they end with the view model. The
 * repository comes from PhoneChangeRepository.getInstance, and the setters shown here replace the
 * whole ChangePhoneUiState with a copy.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.PhoneChangeRepository
import app.state.ChangePhoneUiState

@StabilityInferred(parameters = 0)
class ChangePhoneViewModel : ViewModel() {
    // Shared instance, created lazily under the repository's lock
    // Shared instance, created lazily under the repository's lock
    val changePhoneRepository: PhoneChangeRepository = PhoneChangeRepository.getInstance()
    /**
     * Both countdowns start at 0, both code inputs start hidden, and nothing is loading or failed.
     */
    val changePhoneState = MutableStateFlow(
        ChangePhoneUiState(
            currentStep = 1,
            currentPhone = "",
            currentCode = "",
            newPhone = "",
            newCode = "",
            showCurrentCodeInput = false,
            showNewCodeInput = false,
            currentCountdown = 0,
            newCountdown = 0,
            isLoading = false,
            error = null,
            isSuccess = false,
        ),
    )
    val changePhone: StateFlow<ChangePhoneUiState> = changePhoneState.asStateFlow()

    /** The number bound now; step 1 sends its code there. */
    fun setCurrentPhone(phone: String) {
        changePhoneState.value = changePhoneState.value.copy(currentPhone = phone)
    }

    fun clearError() {
        changePhoneState.value = changePhoneState.value.copy(error = null)
    }

    var sendCodeJob: Job? = null
    var verifyJob: Job? = null

    /**
     * Cancels a send or verify that is still running when the view model is cleared, so its result
     * is not written into the state afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        sendCodeJob?.cancel()
        verifyJob?.cancel()
    }
}
