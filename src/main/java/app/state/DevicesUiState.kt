package app.state

// ========== 设备管理 ==========
data class DevicesUiState(
    val devices: List<Any?>,
    val isLoading: Boolean,
    val isDeleting: Boolean,
    val error: String?
)
