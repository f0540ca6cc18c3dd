/*
 * Loads and updates the single allow-add-friend switch of the privacy settings. The switch, a
 * loading flag and an error text live in one immutable UI state, and each step replaces it with a
 * copy. loadSettings reads the notification settings but takes only allowAddFriend from them.
 * updateAllowAddFriend sends the new value and applies it only after the server accepts it;
 * otherwise it shows a toast.
 */
package com.weather.react.ui.settings

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateNotificationSettingsRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.settings.FriendPrivacySettingsUiState

@StabilityInferred(parameters = 0)
class FriendPrivacySettingsViewModel() : ViewModel() {
    /**
     * Adding friends allowed, not loading, no error until the settings load.
     */
    val settingsState = MutableStateFlow(FriendPrivacySettingsUiState(true, false, null))
    val settings: StateFlow<FriendPrivacySettingsUiState> = settingsState

    // True while an update is in flight; the switch ignores taps meanwhile.
    var initialized = false

    fun loadSettings() {
        // A call while isLoading is true does nothing. An update also sets isLoading, so a load
        // requested during an update is skipped too.
        if (!settingsState.value.isLoading) {
            settingsState.value = settingsState.value.copy(isLoading = true, errorMessage = null)
            viewModelScope.launch {
                try {
                    val response = RetrofitClient.apiService.getNotificationSettings()
                    val data = response.data
                    // A failed response keeps the previous allowAddFriend value and records only
                    // the server's message.
                    settingsState.value = if (response.success && data != null) {
                        settingsState.value.copy(allowAddFriend = data.allowAddFriend, isLoading = false)
                    } else {
                        settingsState.value.copy(isLoading = false, errorMessage = response.message)
                    }
                } catch (e: Exception) {
                    settingsState.value = settingsState.value.copy(isLoading = false, errorMessage = e.message)
                }
            }
        }
    }

    fun updateAllowAddFriend(context: Context, enabled: Boolean) {
        // A tap that arrives while an update is running is dropped, not queued.
        if (!initialized) {
            settingsState.value = settingsState.value.copy(isLoading = true)
            viewModelScope.launch { updateFriendPrivacy(enabled, context) }
        }
    }

    suspend fun updateFriendPrivacy(enabled: Boolean, context: Context) {
        // Set first, so the flag is already raised while the request is in flight.
        initialized = true
        try {
            val response = RetrofitClient.apiService.updateNotificationSettings(
                UpdateNotificationSettingsRequest(allowAddFriend = enabled)
            )
            if (response.success) {
                // The switch takes the new value only on success; on failure or an exception it
                // keeps the old one.
                settingsState.value = settingsState.value.copy(allowAddFriend = enabled, isLoading = false)
            } else {
                settingsState.value = settingsState.value.copy(isLoading = false)
                ToastManager.showError(context, response.message ?: "更新失败")
            }
        } catch (e: Exception) {
            settingsState.value = settingsState.value.copy(isLoading = false)
            ToastManager.showError(context, e.message ?: "更新失败")
        } finally {
            // Reset in finally, so a failed response or an exception still lets the next tap
            // through.
            initialized = false
        }
    }
}
