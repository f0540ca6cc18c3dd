package app.moment

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MarkMomentsAsReadRequest
import app.util.formatException

/**
 * 标记近况已读
 */
class MarkMomentsAsReadLambda(
    val momentId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // The single id is wrapped in a request body.
            val response = RetrofitClient.apiService.markMomentsAsRead(MarkMomentsAsReadRequest(momentId))
            if (response.success) {
                Result.success(Unit)
            } else {
                // Uses a fixed message when the server gives none.
                Result.failure(Exception(response.message ?: "标记近况已读失败"))
            }
        } catch (e: Exception) {
            // Thrown errors become a failed Result instead of propagating.
            Result.failure(Exception(formatException("标记近况已读失败", e)))
        }
    }
}
