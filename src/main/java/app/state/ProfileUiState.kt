package app.state

import com.weather.react.data.model.CurrentProfileResponse

/**
 * 个人资料页面 UI 状态
 */
data class ProfileUiState(
  val isLoading: Boolean = false,
  val profile: CurrentProfileResponse? = null,
  val error: String? = null,
  val isRefreshing: Boolean = false
)
