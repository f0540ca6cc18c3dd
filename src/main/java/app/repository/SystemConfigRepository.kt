/*
 * Reads server configuration options and system status from the shared Retrofit API service and
 * returns each payload untyped, as Any?, inside a Result. Neither method throws for server
 * rejections or network errors.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.api.ApiService
import com.weather.react.data.api.RetrofitClient

class SystemConfigRepository {
    private val apiService: ApiService = RetrofitClient.apiService

    /**
     * 获取配置选项
     */
    suspend fun fetchConfigOptions(): Result<Any?> {
        return try {
            val response = apiService.getConfigOptions()
            // A success flag with null data still yields a failure, so a successful Result here
            // always holds a non-null value.
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "获取配置选项失败"))
            }
        } catch (e: Exception) {
            // Thrown exceptions are wrapped into a failure Result with ErrorMessageParser's message.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }

    /**
     * 获取系统状态
     */
    suspend fun fetchSystemStatus(): Result<Any?> {
        return try {
            // Uses the same mapping as fetchConfigOptions, including the fixed fallback when the
            // server sends no message.
            val response = apiService.getSystemStatus()
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "获取系统状态失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }
}
