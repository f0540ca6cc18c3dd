/*
 * Sends a like for one moment id and reports the outcome as Result<Unit>, mapping a rejected
 * response or any thrown Exception to a failure.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient

/**
 * 点赞近况
 */
class LikeMomentLambda(
    val momentId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            val response = RetrofitClient.apiService.likeMoment(momentId)
            if (response.success) {
                Result.success(Unit)
            } else {
                // A null server message is replaced by a fixed fallback text, so the failure
                // always carries some message.
                Result.failure(Exception(response.message ?: "点赞失败"))
            }
        } catch (e: Exception) {
            // A thrown Exception and a context string go to ErrorMessageParser, which builds the
            // failure text.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("点赞失败", e)))
        }
    }
}
