/*
 * Loads one page of friends' moments, optionally for a given user id, and returns the list with
 * its pagination as a Result, turning a rejected response or any thrown Exception into a failure.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.Moment
import com.weather.react.data.model.Pagination

/**
 * 获取好友近况（分页）
 */
class FetchFriendsMomentsLambda(
    val page: Int,
    val userId: String?
) {
    suspend operator fun invoke(): Result<Pair<List<Moment>, Pagination>> {
        return try {
            val response = RetrofitClient.apiService.getFriendsMoments(page, userId)
            // Success needs both the flag and a non-null data body; a successful response without
            // data falls through to the failure branch.
            if (response.success && response.data != null) {
                val data = response.data
                val moments = data.moments ?: emptyList()
                // Missing pagination is rebuilt from the requested page plus the fixed values 20,
                // 0, 0 and false, e.g. page 3 gives Pagination(3, 20, 0, 0, false).
                val pagination = data.pagination ?: Pagination(page, 20, 0, 0, false)
                Result.success(moments to pagination)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("获取近况失败", e)))
        }
    }
}
