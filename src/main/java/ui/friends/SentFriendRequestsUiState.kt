package ui.friends

import com.weather.react.data.model.SentFriendRequest

data class SentFriendRequestsUiState(val requests: List<SentFriendRequest>, val isLoading: Boolean, val errorMessage: String?)
