/*
 * Runs one of four list loads against the API service, as a suspend function of a CoroutineScope,
 * with the constructor index picking which one. invoke casts the two untyped states to the types
 * the chosen loader takes, so callers must pass them in that loader's order. Each loader writes
 * its list only on a successful response with data, shows an error toast otherwise, and clears the
 * loading flag in a finally block. The three config loaders each fetch the whole config options
 * and keep one field.
 */
package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import app.util.formatException
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ApiResponse
import com.weather.react.data.model.ConfigOptions
import com.weather.react.data.model.SocialShareRecord
import kotlinx.coroutines.CoroutineScope

/**
 * The screens' list loaders. Built with states and an index it is also the coroutine body that
 * runs one of them: 0 the share history (loading, list), 1 entertainment, 2 roles and 3 sports
 * types (list, loading).
 */
@Suppress("UNCHECKED_CAST")
class ClaimRewardAction(
    private val context: Context? = null,
    private val first: MutableState<*>? = null,
    private val second: MutableState<*>? = null,
    private val index: Int = 0
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws NullPointerException when the action was built without a context, before any
        // state is touched.
        val c = context!!
        // Any index outside 0 to 2, negatives included, falls through to the sports types load.
        when (index) {
            0 -> loadSocialShareHistory(c, first as MutableState<Boolean>, second as MutableState<List<SocialShareRecord>>)
            1 -> loadEntertainmentTypes(c, first as MutableState<List<String>>, second as MutableState<Boolean>)
            2 -> loadRoles(c, first as MutableState<List<String>>, second as MutableState<Boolean>)
            else -> loadSportsTypes(c, first as MutableState<List<String>>, second as MutableState<Boolean>)
        }
    }

    suspend fun loadSocialShareHistory(
        context: Context,
        loading: MutableState<Boolean>,
        result: MutableState<List<SocialShareRecord>>
    ) {
        // Only this loader raises the flag itself; the finally block lowers it whether the call
        // succeeds, reports failure or throws.
        loading.value = true
        try {
            val response = RetrofitClient.apiService.getSocialShareHistory(1, 100)
            if (response.success && response.data != null) {
                // The list is replaced only here, so on any failure the previous list stays shown.
                result.value = response.data.items
            } else {
                // The server's message is used when present, otherwise the fixed fallback text.
                ToastManager.showError(context, response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            // The exception is formatted into the toast, unlike the config loaders, which show
            // only fixed text.
            ToastManager.showError(context, formatException("网络错误", e))
        } finally {
            loading.value = false
        }
    }

    suspend fun loadEntertainmentTypes(
        context: Context,
        result: MutableState<List<String>>,
        loading: MutableState<Boolean>
    ) {
        try {
            // Same request as in loadRoles and loadSportsTypes; a screen needing several lists
            // triggers one fetch per list.
            val response = RetrofitClient.apiService.getConfigOptions()
            if (response.success && response.data != null) {
                result.value = response.data.entertainmentTypes
            } else {
                ToastManager.showError(context, "加载娱乐列表失败")
            }
        } catch (e: Exception) {
            ToastManager.showError(context, "网络错误")
        } finally {
            // Cleared even though this method never sets it, so the caller raises it before
            // starting.
            loading.value = false
        }
    }

    suspend fun loadRoles(
        context: Context,
        result: MutableState<List<String>>,
        loading: MutableState<Boolean>
    ) {
        try {
            val response = RetrofitClient.apiService.getConfigOptions()
            if (response.success && response.data != null) {
                result.value = response.data.roles
            } else {
                ToastManager.showError(context, "加载角色列表失败")
            }
        } catch (e: Exception) {
            ToastManager.showError(context, "网络错误")
        } finally {
            loading.value = false
        }
    }

    suspend fun loadSportsTypes(
        context: Context,
        result: MutableState<List<String>>,
        loading: MutableState<Boolean>
    ) {
        try {
            val response = RetrofitClient.apiService.getConfigOptions()
            if (response.success && response.data != null) {
                result.value = response.data.sportsTypes
            } else {
                ToastManager.showError(context, "加载运动列表失败")
            }
        } catch (e: Exception) {
            ToastManager.showError(context, "网络错误")
        } finally {
            loading.value = false
        }
    }
}
