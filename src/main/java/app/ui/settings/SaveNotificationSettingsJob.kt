/*
 * Sends the ten notification toggles to the server as one update request, shows a toast for the
 * result, and calls onSaved only when the server reports success. savingState stays true for the
 * whole request and is cleared in the finally block, so it returns to false after success,
 * rejection or a thrown exception.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateNotificationSettingsRequest

suspend fun SaveNotificationSettingsJob(
    context: Context,
    onSaved: () -> Unit,
    savingState: MutableState<Boolean>,
    pushEnabled: MutableState<Boolean>,
    emailEnabled: MutableState<Boolean>,
    smsEnabled: MutableState<Boolean>,
    marketingEnabled: MutableState<Boolean>,
    dndEnabled: MutableState<Boolean>,
    soundEnabled: MutableState<Boolean>,
    vibrateEnabled: MutableState<Boolean>,
    badgeEnabled: MutableState<Boolean>,
    weatherAlertEnabled: MutableState<Boolean>,
    rainAlertEnabled: MutableState<Boolean>

){
    savingState.value = true
    try {
        // The toggles are passed by position, so their order must match the request constructor's
        // parameter order or values land on the wrong setting.
        val body = UpdateNotificationSettingsRequest(
            pushEnabled.value,
            emailEnabled.value,
            smsEnabled.value,
            marketingEnabled.value,
            dndEnabled.value,
            soundEnabled.value,
            vibrateEnabled.value,
            badgeEnabled.value,
            weatherAlertEnabled.value,
            rainAlertEnabled.value
        )
        val resp = RetrofitClient.apiService.updateNotificationSettings(body)
        if (resp.success) {
            ToastManager.showSuccess(context, "设置已保存")
            onSaved()
        } else {
            // A null server message falls back to the fixed failure text.
            ToastManager.showError(context, resp.message ?: "保存失败")
        }
    } catch (e: Exception) {
        // Network or parsing failures are caught here, so onSaved is never called for them.
        ToastManager.showError(context, e.message ?: "保存失败")
    } finally {
        savingState.value = false
    }

}
