/*
 * Sends a new moment's text and optional image URLs to the API and returns the created moment's ID
 * as a Result. Server rejections and thrown exceptions both become failures carrying a message.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMomentRequest

/**
 * 创建动态 Action
 */
class CreateMomentAction(private val content: String, private val imageUrls: List<String>?) {

    suspend fun invoke(): Result<String> {
        return try {
            val request = CreateMomentRequest(content, imageUrls)
            val response = RetrofitClient.apiService.createMoment(request)
            // A success flag with null data still counts as failure, using the server message or
            // the default text.
            if (response.success && response.data != null) {
                Result.success(response.data.momentId)
            } else {
                Result.failure(Exception(response.message ?: "发布失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("发布失败", e)))
        }
    }
}
