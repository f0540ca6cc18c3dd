/*
 * Exposes the moment comment endpoints as suspend calls (delete, add and paged list), each running
 * on Dispatchers.IO and returning a Result instead of throwing. A single lazily created instance
 * is shared through getInstance, and the class keeps no other state. Deleting and listing
 * interpret responses here, while adding hands the work to CreateCommentTask.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MomentComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 朋友圈数据仓库
 * 统一管理朋友圈相关的API调用
 */
class MomentRepository2 {
    
    companion object {
        /**
         * Volatile lets other threads see a published instance without entering the lock.
         */
        @Volatile
        private var instance: MomentRepository2? = null
        
        fun getInstance(): MomentRepository2 {
            // The second null check inside synchronized stops two threads that both saw null from
            // each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: MomentRepository2().also { instance = it }
            }
        }
    }
    
    /**
     * 删除评论
     */
    suspend fun deleteComment(momentId: String, commentId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitClient.apiService.deleteMomentComment(momentId, commentId)
                // Only the success flag matters here, and any response body is ignored.
                if (response.success) {
                    Result.success(Unit)
                } else {
                    Result.failure(Exception(response.message ?: "删除评论失败"))
                }
            } catch (e: Exception) {
                Result.failure(Exception(ErrorMessageParser.getErrorMessage("删除评论失败", e)))
            }
        }
    }
    
    /**
     * 创建评论
     * @param momentId 朋友圈ID
     * @param content 评论内容
     * @param replyTo 回复目标用户名(可选)
     * @param replyToCommentId 回复的评论ID(可选)
     * @return 成功返回评论ID, 失败返回错误信息
     */
    suspend fun addComment(
        momentId: String,
        content: String,
        replyTo: String? = null,
        replyToCommentId: String? = null
    ): Result<String> {
        return withContext(Dispatchers.IO) {
            // CreateCommentTask receives momentId as its last argument, unlike this method's
            // parameter order.
            CreateCommentTask(content, replyTo, replyToCommentId, momentId).run()
        }
    }
    
    /**
     * 获取评论列表
     * @param momentId 朋友圈ID
     * @param page 页码
     * @return 成功返回 Triple(评论列表, 总数, 是否有更多), 失败返回错误信息
     */
    suspend fun getComments(momentId: String, page: Int): Result<Triple<List<MomentComment>, Int, Boolean>> {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitClient.apiService.getMomentComments(momentId, page)
                if (response.success && response.data != null) {
                    val data = response.data
                    // If the pagination block is missing, hasMore becomes false, so callers stop
                    // asking for further pages.
                    val pagination = data.pagination
                    Result.success(Triple(
                        data.comments,
                        data.total,
                        pagination?.hasMore ?: false
                    ))
                } else {
                    Result.failure(Exception(response.message ?: "获取评论失败"))
                }
            } catch (e: Exception) {
                Result.failure(Exception(ErrorMessageParser.getErrorMessage("获取评论失败", e)))
            }
        }
    }
}
