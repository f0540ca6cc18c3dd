package app.state

/**
 * State for the change-phone form: the current and new numbers, each with its own code, code-input
 * visibility flag and countdown.
 */
data class ChangePhoneUiState(
    val currentStep: Int,
    val currentPhone: String,
    val currentCode: String,
    val newPhone: String,
    val newCode: String,
    val showCurrentCodeInput: Boolean,
    val showNewCodeInput: Boolean,
    val currentCountdown: Int,
    val newCountdown: Int,
    val isLoading: Boolean,
    val error: String?,
    val isSuccess: Boolean,
)
