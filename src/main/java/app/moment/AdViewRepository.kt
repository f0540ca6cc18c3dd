/*
 * Wraps the two ad-view API calls in Kotlin Result values and is reached through one lazily
 * created shared instance. getAdViewStats also pushes each successful stats payload into
 * statsFlow, so observers see the latest stats, while history pages are only returned.
 */
package app.moment

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AdViewHistoryResponse
import com.weather.react.data.model.AdViewStats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdViewRepository {
    
    companion object {
        @Volatile
        private var INSTANCE: AdViewRepository? = null
        
        fun getInstance(): AdViewRepository {
            // The outer check skips the lock once set; the inner check stops two threads that both
            // saw null from each building an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AdViewRepository().also { INSTANCE = it }
            }
        }
    }
    
    /**
     * Holds null until the first successful stats call; failed calls leave the previous value
     * untouched.
     */
    private val _statsFlow = MutableStateFlow<AdViewStats?>(null)
    val statsFlow: StateFlow<AdViewStats?> = _statsFlow.asStateFlow()
    
    suspend fun getAdViewHistory(page: Int, pageSize: Int): Result<AdViewHistoryResponse> {
        return try {
            val response = RetrofitClient.apiService.getAdViewHistory(page, pageSize)
            // A success flag with null data still counts as failure, so Result.success never
            // carries null.
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "获取历史失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun getAdViewStats(): Result<AdViewStats> {
        return try {
            val response = RetrofitClient.apiService.getAdViewStats()
            if (response.success && response.data != null) {
                _statsFlow.value = response.data
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "获取广告统计失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
