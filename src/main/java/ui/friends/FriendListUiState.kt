package ui.friends

import com.weather.react.data.model.Friend

data class FriendListUiState(val friends: List<Friend>, val isLoading: Boolean, val errorMessage: String?)
