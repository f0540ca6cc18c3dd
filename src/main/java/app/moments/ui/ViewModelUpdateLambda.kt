package app.moments.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import app.core.ToastManager
import app.moment.SocialRequestRunner
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.Moment
import com.weather.react.data.model.UpdateNotificationSettingsRequest
import com.weather.react.ui.moments.MomentDetailViewModel
import com.weather.react.ui.settings.FriendPrivacySettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * id 0 likes the moment when flag is true, else unlikes it, with argument a Moment; other ids save
 * flag as the friend-notification setting, with argument a Context.
 */
internal class ViewModelUpdateLambda(
    private val flag: Boolean,
    private val viewModel: ViewModel,
    private val argument: Any?,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                val detailViewModel = viewModel as MomentDetailViewModel
                val momentId = detailViewModel.momentId
                val result = if (flag) {
                    SocialRequestRunner.getInstance().likeMoment(momentId)
                } else {
                    SocialRequestRunner.getInstance().unlikeMoment(momentId)
                }
                // This cast runs even on success, so a non-Moment argument throws either way; a
                // successful result leaves the UI state unchanged.
                val moment = argument as Moment
                if (result.exceptionOrNull() != null) {
                    // On failure the given moment is shown again
                    detailViewModel._uiState.value = detailViewModel._uiState.value.copy(moment = moment)
                }
            }
            else -> {
                val context = argument as Context
                val uiState = (viewModel as FriendPrivacySettingsViewModel)._uiState
                try {
                    val response = RetrofitClient.apiService.updateNotificationSettings(
                        UpdateNotificationSettingsRequest(friendNotifications = flag)
                    )
                    if (response.success) {
                        uiState.value = uiState.value.copy(isEnabled = flag, isLoading = false)
                    } else {
                        // Loading is cleared before the error toast and the revert.
                        uiState.value = uiState.value.copy(isLoading = false)
                        // Falls back to a fixed text when the server sends no message.
                        ToastManager.showError(context, response.message ?: "更新失败")
                        // Reverts the switch to its previous position
                        uiState.value = uiState.value.copy(isEnabled = !flag)
                    }
                } catch (e: Exception) {
                    uiState.value = uiState.value.copy(isLoading = false)
                    ToastManager.showError(context, e.message ?: "更新失败")
                    uiState.value = uiState.value.copy(isEnabled = !flag)
                }
            }
        }
    }

}
