package app.ui.settings

/**
 * 好友隐私设置页面的界面状态
 */
data class FriendPrivacySettingsUiState(
    val allowAddFriend: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?
)
