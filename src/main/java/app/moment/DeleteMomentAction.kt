/*
 * Asks the API to delete one moment by ID and wraps the outcome in a Result, so callers never see
 * an exception.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient

/**
 * 删除动态 Action
 */
class DeleteMomentAction(private val momentId: String) {
    suspend fun invoke(): Result<Unit> {
        return try {
            val response = RetrofitClient.apiService.deleteMoment(momentId)
            // Only the success flag is checked, and any returned data is ignored.
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "删除失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("删除失败", e)))
        }
    }
}
