package app.moments.ui

import com.weather.react.data.model.Moment

/**
 * 指定用户朋友圈列表 UI 状态
 */
data class UserMomentsUiState(
    val moments: List<Moment> = emptyList(),
    val userNickname: String = "",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val errorMessage: String? = null
)
