package ui.friends

import com.weather.react.data.model.Friend
import com.weather.react.data.model.FriendUser

data class FriendListUiState(val friends: List<Friend>, val isLoading: Boolean, val errorMessage: String?) {
    /** The friends' users; a friendship whose user record is missing is left out. */
    val filteredFriends: List<FriendUser> get() = friends.mapNotNull { it.friend }
}
