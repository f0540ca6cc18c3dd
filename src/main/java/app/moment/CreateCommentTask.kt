/*
 * Creates one comment on a moment with a single API call on the IO dispatcher and returns a Result
 * holding either the new comment id or an error message.
 */
package app.moment

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateCommentRequest
import com.weather.react.data.model.CreateCommentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 创建评论 Task
 *
 * 职责：
 * - 只发起一次 API 调用
 * - 无刷新、无缓存、无联动
 */
internal class CreateCommentTask constructor(
    private var authorId: String,
    private var content: String?,
    private var replyId: String?,
    private var momentId: String
) {

    suspend fun run(): Result<String> = withContext(Dispatchers.IO) {
        try {
            val request = CreateCommentRequest(authorId, content, replyId)
            val response = RetrofitClient.apiService.createMomentComment(momentId, request)
            // Success requires both the flag and non-null data, and the data is cast to
            // CreateCommentResponse to read the commentId.
            if (response.success && response.data != null) {
                Result.success((response.data as CreateCommentResponse).commentId)
            } else {
                Result.failure(Exception(response.message ?: "创建评论失败"))
            }
        } catch (e: Exception) {
            // Any thrown exception becomes a prefixed failure, including a failed cast or network
            // error.
            Result.failure(Exception("创建评论失败: ${e.message}"))
        }
    }

}
