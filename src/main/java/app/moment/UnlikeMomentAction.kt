/*
 * Unlikes one moment by calling the API directly, turning an unsuccessful response or any thrown
 * exception into Result.failure.
 */
package app.moment

import app.util.ErrorMessages
import com.weather.react.data.api.RetrofitClient

class UnlikeMomentAction(private val momentId: String) {
    suspend fun execute(): Result<Unit> {
        return try {
            val response = RetrofitClient.apiService.unlikeMoment(momentId)
            if (response.success) {
                Result.success(Unit)
            } else {
                // Uses the server's message when present, otherwise fixed fallback text.
                Result.failure(Exception(response.message ?: "\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessages.withCause("\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25", e)))
        }
    }
}
