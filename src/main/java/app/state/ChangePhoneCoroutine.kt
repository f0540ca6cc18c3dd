/*
 * Runs one of four phone-change steps against the view model's repository, chosen by kind. 0
 * submits the new phone and code. 1 and 2 send a code to the current or the new phone. Any other
 * value verifies the current phone's code. Each step first marks the shared changePhoneState as
 * loading with the error cleared. It then writes back either a success change or the failure's
 * message. A successful code send also launches CountdownTask with 60 in viewModelScope.
 */
package app.state

import androidx.lifecycle.viewModelScope
import com.weather.react.viewmodel.ChangePhoneViewModel
import kotlinx.coroutines.launch

class ChangePhoneCoroutine(
    private val kind: Int,
    private val viewModel: ChangePhoneViewModel,
) {
    suspend fun run() {
        val uiState = viewModel.changePhoneState
        when (kind) {
            0 -> {
                uiState.value = uiState.value.copy(isLoading = true, error = null)
                val result = viewModel.changePhoneRepository.changePhone(uiState.value.newPhone, uiState.value.newCode)
                // Success fields are written only when the result carries a non-null value. The
                // exception check below runs separately, so a failure sets isLoading to false and
                // stores its message.
                if (result.getOrNull() != null) {
                    uiState.value = uiState.value.copy(isLoading = false, isSuccess = true)
                }
                result.exceptionOrNull()?.let {
                    uiState.value = uiState.value.copy(isLoading = false, error = it.message)
                }
            }
            1 -> {
                uiState.value = uiState.value.copy(isLoading = true, error = null)
                val result = viewModel.changePhoneRepository.sendChangePhoneCode(uiState.value.currentPhone, "verify_current")
                if (result.getOrNull() != null) {
                    uiState.value = uiState.value.copy(isLoading = false, currentCountdown = 60, showCurrentCodeInput = true)
                    // The previous sendCodeJob is cancelled before relaunching, so a resend does
                    // not leave two CountdownTask runs writing to the same state.
                    viewModel.sendCodeJob?.cancel()
                    viewModel.sendCodeJob = viewModel.viewModelScope.launch {
                        CountdownTask(0, 60, viewModel)()
                    }
                }
                result.exceptionOrNull()?.let {
                    uiState.value = uiState.value.copy(isLoading = false, error = it.message)
                }
            }
            2 -> {
                uiState.value = uiState.value.copy(isLoading = true, error = null)
                val result = viewModel.changePhoneRepository.sendChangePhoneCode(uiState.value.newPhone, "verify_new")
                if (result.getOrNull() != null) {
                    uiState.value = uiState.value.copy(isLoading = false, newCountdown = 60, showNewCodeInput = true)
                    // The new-phone countdown is held in its own slot, verifyJob, so cancelling or
                    // restarting it does not touch the current-phone countdown in sendCodeJob.
                    viewModel.verifyJob?.cancel()
                    viewModel.verifyJob = viewModel.viewModelScope.launch {
                        CountdownTask(1, 60, viewModel)()
                    }
                }
                result.exceptionOrNull()?.let {
                    uiState.value = uiState.value.copy(isLoading = false, error = it.message)
                }
            }
            else -> {
                uiState.value = uiState.value.copy(isLoading = true, error = null)
                val result = viewModel.changePhoneRepository.verifyChangePhoneCode(uiState.value.currentPhone, uiState.value.currentCode, "verify_current")
                if (result.getOrNull() != null) {
                    // A correct current-phone code moves the flow to step 2, and copy keeps every
                    // other field as it was.
                    uiState.value = uiState.value.copy(currentStep = 2, isLoading = false)
                }
                result.exceptionOrNull()?.let {
                    uiState.value = uiState.value.copy(isLoading = false, error = it.message)
                }
            }
        }
    }
}
