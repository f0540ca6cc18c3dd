/*
 * Fetches one page of friends' moments and returns the list with its pagination. It falls back to
 * an empty list and a last-page Pagination when the server omits either, and turns every error
 * into a failure result.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentsResponse
import com.weather.react.data.model.Pagination

class FriendsMomentsCall(private val page: Int) {
    suspend operator fun invoke(): Result<kotlin.Pair<List<Moment>, Pagination>> {
        return try {
            val response = RetrofitClient.apiService.getFriendsMoments(page)
            if (response.success && response.data != null) {
                // A data object of another type throws ClassCastException here, which the catch
                // turns into a failure result.
                val data = response.data as MomentsResponse
                val moments = data.moments ?: emptyList()
                // Without server pagination, assume the requested page is the last one
                val pagination = data.pagination ?: Pagination(page = page, pageSize = 20, total = 0, totalPages = 0, hasMore = false)
                Result.success(moments to pagination)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            // The caught exception is replaced by a new one built from a fixed fallback text and
            // the original, so its type is not kept.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("获取近况失败", e)))
        }
    }
}
