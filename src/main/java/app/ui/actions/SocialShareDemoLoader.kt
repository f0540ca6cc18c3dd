/*
 * Suspend helpers that drive loading state. CountdownTick advances a countdown by one second per
 * call, and SocialShareDemoLoader fetches the title and content for the share demo.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.delay

suspend fun CountdownTick(
    isLoading: MutableState<Boolean>,
    countdownSeconds: MutableState<Int>,
    autoEntered: MutableState<Boolean>
) {
    // Each call ticks only once; when the count reaches zero, autoEntered is set and loading ends.
    if (!isLoading.value || countdownSeconds.value <= 0) return
    delay(1_000)
    countdownSeconds.value -= 1
    if (countdownSeconds.value <= 0) {
        autoEntered.value = true
        isLoading.value = false
    }
}

suspend fun SocialShareDemoLoader(
    isLoading: MutableState<Boolean>,
    configTitle: MutableState<String?>,
    configContent: MutableState<String?>
) {
    if (isLoading.value) return
    isLoading.value = true
    try {
        val response = RetrofitClient.apiService.getSocialShareDemo()
        if (response.success && response.data != null) {
            configTitle.value = response.data.title
            configContent.value = response.data.content
        }
    } catch (e: Exception) {
        // Load failures are ignored
    } finally {
        // This runs in finally, so a failed or thrown request still ends loading.
        isLoading.value = false
    }
}
