/*
 * Fetches the user's membership reward records into Compose state the caller owns, raising the
 * loading flag for the duration. Failures become error toasts instead of exceptions.
 */
package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import app.util.formatException
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipRewardRecord
import kotlin.coroutines.cancellation.CancellationException

class RewardsLoader(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val rewardsState: MutableState<List<MembershipRewardRecord>>
) {
    suspend fun load() {
        loadingState.value = true
        try {
            val response = RetrofitClient.apiService.getRewards(1, 100)
            // A failed or empty response leaves the previous list in place.
            if (response.success && response.data != null) {
                rewardsState.value = response.data.items
            } else {
                ToastManager.showError(
                    context,
                    response.message ?: "加载失败"
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ToastManager.showError(
                context, formatException("网络错误", e)
            )
        } finally {
            loadingState.value = false
        }
    }
}
