/*
 * Loads a single moment by id, returning it on success or a failure result carrying the server
 * message or a fixed fallback text.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.Moment

class MomentDetailCall(private val momentId: String) {
    suspend operator fun invoke(): Result<Moment> {
        return try {
            val response = RetrofitClient.apiService.getMomentDetail(momentId)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "获取近况详情失败"))
            }
        } catch (e: Exception) {
            // Thrown exceptions go through ErrorMessageParser with the same fallback text as the
            // server-failure branch.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("获取近况详情失败", e)))
        }
    }
}
