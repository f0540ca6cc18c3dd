package app.moments.ui

/** 动态互动列表 UI 状态 */
data class MomentInteractionsUiState(
    val interactions: List<Any?> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = true,
    val errorMessage: String? = null
)
