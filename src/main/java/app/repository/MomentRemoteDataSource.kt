/*
 * Two private paths meet in call: the endpoint's ApiResponse is unwrapped, or an exception is
 * reworded by ErrorMessageParser. Publishing, commenting and reporting then map the payload down
 * to a single id. fetchMomentsRange and fetchMomentById reuse fetchMomentPage and
 * fetchMomentDetail.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.api.ApiService
import com.weather.react.data.model.ApiResponse
import com.weather.react.data.model.CreateCommentRequest
import com.weather.react.data.model.CreateMomentRequest
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentsResponse

/**
 * 朋友圈远程数据源：每个方法发起一次请求，把响应或异常变成 Result（失败时带服务端消息或默认文字）。
 */
class MomentRemoteDataSource(private val apiService: ApiService) {

    /**
     * Generic wrapper: fallback is the per-action Chinese text used when the server gives no
     * message or the request throws.
     */
    private suspend fun <T> call(fallback: String, block: suspend () -> ApiResponse<T>): Result<T?> = try {
        val response = block()
        // Success may still carry null data. A failure with an empty server message, e.g. "",
        // takes the fallback instead.
        if (response.success) Result.success(response.data) else Result.failure(Exception(response.message.ifEmpty { fallback }))
    } catch (e: Exception) {
        // Any exception thrown by block, network or parsing, ends here as a failed Result.
        Result.failure(Exception(ErrorMessageParser.getErrorMessage(fallback, e)))
    }

    /** images: uploaded photo ids, comma separated; the create request carries only content and photos. */
    suspend fun publishMoment(content: String?, images: String?, location: String?, visibility: String?): Result<String?> =
        call("发布失败") {
            // Example: images "a, ,b" gives ["a","b"], while "" or ", " filters to an empty list
            // and is sent as null. Null content is sent as empty text.
            apiService.createMoment(CreateMomentRequest(content.orEmpty(), images?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.ifEmpty { null }))
        }.map { it?.momentId }

    /**
     * A null momentId is sent as an empty string, as in the other id-taking calls.
     */
    suspend fun unlikeMoment(momentId: String?): Result<Any?> = call("取消点赞失败") { apiService.unlikeMoment(momentId.orEmpty()) }

    suspend fun fetchMomentPage(page: Int): Result<MomentsResponse?> = call("加载失败") { apiService.getFriendsMoments(page) }

    /** The list endpoint pages by a fixed server size; pageSize trims the page returned. */
    suspend fun fetchMomentsRange(page: Int, pageSize: Int): Result<MomentsResponse?> =
        fetchMomentPage(page).map { it?.copy(moments = it.moments?.take(pageSize)) }

    /**
     * Example: id 42 fetches the detail of "42".
     */
    suspend fun fetchMomentById(id: Int): Result<Moment?> = fetchMomentDetail(id.toString())

    suspend fun deleteMoment(momentId: String?): Result<Any?> = call("删除失败") { apiService.deleteMoment(momentId.orEmpty()) }

    suspend fun fetchMomentDetail(momentId: String?): Result<Moment?> = call("加载详情失败") { apiService.getMomentDetail(momentId.orEmpty()) }

    /**
     * replyTo and replyToUserId go into the request as given, null included; only the new
     * comment's id is returned.
     */
    suspend fun addComment(momentId: String?, content: String?, replyTo: String?, replyToUserId: String? = null): Result<String?> =
        call("评论失败") { apiService.createMomentComment(momentId.orEmpty(), CreateCommentRequest(content.orEmpty(), replyTo, replyToUserId)) }
            .map { it?.commentId }

    /**
     * The body is a plain map whose values may be null.
     */
    suspend fun reportMoment(momentId: String?, reason: String?): Result<String?> =
        call("举报失败") { apiService.reportMoment(mapOf("momentId" to momentId, "reason" to reason)) }.map { it?.reportId }
}
