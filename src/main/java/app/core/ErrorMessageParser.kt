package app.core

import com.google.gson.Gson
import com.weather.react.data.model.ApiResponse

import retrofit2.HttpException

/**
 * 错误消息解析工具
 * 用于解析 HttpException 响应体中的错误消息
 */
object ErrorMessageParser {
    val gson = Gson()

    /**
     * 从异常中提取错误消息
     * 如果是 HttpException，尝试解析响应体中的错误消息
     * 如果是普通 Exception，返回 message
     */
    fun getErrorMessage(defaultMessage: String, exception: Exception): String {
        // Precedence: message parsed from the error body, then the status message, then defaultMessage. For
        // other exceptions it is message, then defaultMessage.
        return when (exception) {
            is HttpException -> {
                // 尝试从响应体中提取错误消息
                parseApiExceptionMessage(exception) ?: exception.message() ?: defaultMessage
            }
            else -> exception.message ?: defaultMessage
        }
    }

    /**
     * 尝试从 HttpException 的响应体中提取错误消息
     */
    private fun parseApiExceptionMessage(exception: HttpException): String? {
        return try {
            // A null or empty error body skips parsing and falls back to the status message.
            val responseString = exception.response()?.errorBody()?.string()
            if (responseString.isNullOrEmpty()) {
                return exception.message()
            }

            // 解析为 ApiResponse 格式
            val apiResponse = gson.fromJson(responseString, ApiResponse::class.java)
            // A body that is not JSON, or that parses to null, throws and lands in the catch,
            // which also yields the status message.
            apiResponse.message ?: exception.message()
        } catch (e: Exception) {
            // 读取或解析响应体失败时，返回异常自带的错误消息
            exception.message()
        }
    }
}
