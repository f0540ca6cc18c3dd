/*
 * Fetches one page of blocked users through the profile repository's API service and returns the
 * list with its pagination as a Result.
 */
package app.repository

import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.BlockedUsersResponse
import com.weather.react.data.model.Pagination
import kotlinx.coroutines.CoroutineScope
import app.util.formatException

/**
 * 分页获取黑名单列表及分页信息。
 */
class BlockedUsersLambda(
    private val source: ProfileRepository,
    private val offset: Int,
    private val limit: Int,
) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ): Result<Pair<List<BlockedUser>?, Pagination?>> {
        return try {
            // offset is sent as the page number, not as an item offset.
            val response = source.apiService.getBlockedUsers(page = offset, limit = limit)
            if (response.success && response.data != null) {
                val data: BlockedUsersResponse = response.data
                Result.success(data.list to data.pagination)
            } else {
                // A null server message falls back to a fixed text; thrown exceptions are wrapped
                // the same way as in the repository methods.
                Result.failure(Exception(response.message ?: "获取黑名单失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(e.formatException("网络请求失败")))
        }
    }
}
