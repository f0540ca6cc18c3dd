/*
 * Loads membership data into Compose state. loadingState is raised, and transform picks the
 * endpoint: 0 for the activity data, any other value for the list inside the invisible-user
 * response. resultState is written only on a successful response with non-null data, so failures
 * and swallowed exceptions leave its old value.
 */
package ui.membership

import androidx.compose.runtime.MutableState
import com.weather.react.data.api.RetrofitClient

/**
 * 会员数据加载器
 */
suspend fun <T> loadMembershipData(
    loadingState: MutableState<Boolean>,
    resultState: MutableState<T?>,
    transform: Int
) {
    loadingState.value = true
    try {
        when (transform) {
            0 -> {
                // 加载会员活动信息
                val resp = RetrofitClient.apiService.getMembershipActivity()
                if (resp.success && resp.data != null) {
                    @Suppress("UNCHECKED_CAST")
                    resultState.value = resp.data as T
                }
            }

            else -> {
                // 加载隐身用户列表
                val resp = RetrofitClient.apiService.getInvisibleUserList()
                if (resp.success && resp.data != null) {
                    @Suppress("UNCHECKED_CAST")
                    resultState.value = (resp.data.list as T)
                }
            }
        }
    } catch (e: Exception) {
        // 加载失败时忽略异常
    } finally {
        // Runs in finally, so the flag drops even after an exception or a cancellation.
        loadingState.value = false
    }
}
