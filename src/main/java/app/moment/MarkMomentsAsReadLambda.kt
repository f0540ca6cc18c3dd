/*
 * Marks one moment as read by sending its id wrapped in a MarkMomentsAsReadRequest body; only the
 * response's success flag decides the outcome.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MarkMomentsAsReadRequest

/**
 * 标记近况已读
 */
class MarkMomentsAsReadLambda(
    val momentId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            val response = RetrofitClient.apiService.markMomentsAsRead(MarkMomentsAsReadRequest(momentId))
            if (response.success) {
                Result.success(Unit)
            } else {
                // A rejection without a server message falls back to a fixed text.
                Result.failure(Exception(response.message ?: "标记近况已读失败"))
            }
        } catch (e: Exception) {
            // Thrown Exceptions become a failed Result whose message ErrorMessageParser builds
            // from the same context text and the exception.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("标记近况已读失败", e)))
        }
    }
}
