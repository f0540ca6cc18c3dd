/*
 * Fetches one page of interactions on moments and returns them with the server's pagination.
 * Unlike the friends moments call, it keeps that pagination nullable instead of filling in a
 * default.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MomentInteraction
import com.weather.react.data.model.MomentInteractionsResponse
import com.weather.react.data.model.Pagination

class MomentInteractionsCall(private val page: Int) {
    suspend operator fun invoke(): Result<kotlin.Pair<List<MomentInteraction>, Pagination?>> {
        return try {
            val response = RetrofitClient.apiService.getMomentInteractions(page)
            if (response.success && response.data != null) {
                // A data object of another type throws ClassCastException, which the catch below
                // reports as a failure.
                val data = response.data as MomentInteractionsResponse
                // Pagination may be null here, so callers must handle a page with no paging info.
                Result.success(data.interactions to data.pagination)
            } else {
                Result.failure(Exception(response.message ?: "获取互动消息失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("获取互动消息失败", e)))
        }
    }
}
