/*
 * Uploads a Bitmap as a JPEG multipart part to one of five endpoints: avatar, general image, chat
 * photo, moment photo and report photo. Every method follows the same path. It compresses through
 * AppConstants.compress, wraps the bytes as an image/jpeg body, builds the part with
 * SliderSection.createImagePart, calls the service and maps the response into a Result. A null
 * compression result, an unsuccessful response and caught exceptions all become Result.failure
 * with a readable message; only uploadReportPhoto lets cancellation escape.
 */
package app.repository

import app.core.ErrorMessageParser
import android.graphics.Bitmap
import app.common.SliderSection
import user.AppConstants
import app.util.formatException
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AvatarUploadResponse
import com.weather.react.data.model.ChatPhotoUploadResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

class UploadRepository {
    /**
     * Read once when the repository is built; all five uploads share this service.
     */
    private val apiService = RetrofitClient.apiService
    private val tag = "UploadRepository"

    suspend fun uploadAvatar(bitmap: Bitmap): Result<AvatarUploadResponse> {
        return try {
            // The first argument differs per upload: 512 here, 1024 for chat and report, and 1536
            // for general and moment images. A null result returns a failure at once, before any
            // network call.
            val requestBody = AppConstants.compress(512, bitmap)
                ?.toRequestBody("image/jpeg".toMediaTypeOrNull())
                ?: return Result.failure(Exception("图片压缩失败"))

            // Uses a fixed file name, unlike the other uploads, which add a timestamp.
            val part = SliderSection.createImagePart("avatar.jpg", requestBody)
            val response = apiService.uploadAvatar(part)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                // A null server message falls back to a fixed text, but an empty one is passed
                // through as is.
                Result.failure(Exception(response.message ?: "头像上传失败"))
            }
        } catch (error: Exception) {
            // Any exception from compression, part building or the call is replaced by a new one
            // whose message comes from ErrorMessageParser, with the given text as fallback. The
            // original exception is not kept as the cause.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", error)))
        }
    }

    suspend fun uploadImage(bitmap: Bitmap): Result<String> {
        return try {
            val requestBody = AppConstants.compress(1536, bitmap)
                ?.toRequestBody("image/jpeg".toMediaTypeOrNull())
                ?: return Result.failure(Exception("图片压缩失败"))

            // The millisecond timestamp gives each upload a distinct name: photo_ followed by the
            // current millisecond count and .jpg.
            val part = SliderSection.createImagePart("photo_${System.currentTimeMillis()}.jpg", requestBody)
            val response = apiService.uploadImage(part)
            if (response.success && response.data != null) {
                // Only the URL is returned, as in the moment and report uploads; the avatar and
                // chat uploads return the whole response data.
                Result.success(response.data.url)
            } else {
                Result.failure(Exception(response.message ?: "图片上传失败"))
            }
        } catch (error: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", error)))
        }
    }

    suspend fun uploadMessagePhoto(bitmap: Bitmap): Result<ChatPhotoUploadResponse> {
        return try {
            val requestBody = AppConstants.compress(1024, bitmap)
                ?.toRequestBody("image/jpeg".toMediaTypeOrNull())
                ?: return Result.failure(Exception("图片压缩失败"))

            val part = SliderSection.createImagePart("chat_${System.currentTimeMillis()}.jpg", requestBody)
            val response = apiService.uploadMessagePhoto(part)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                // A blank server message falls back to the default text
                Result.failure(Exception(response.message?.takeIf { it.isNotBlank() } ?: "聊天图片上传失败"))
            }
        } catch (error: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", error)))
        }
    }

    suspend fun uploadMomentPhoto(bitmap: Bitmap): Result<String> {
        return try {
            val requestBody = AppConstants.compress(1536, bitmap)
                ?.toRequestBody("image/jpeg".toMediaTypeOrNull())
                ?: return Result.failure(Exception("图片压缩失败"))

            val part = SliderSection.createImagePart("moment_${System.currentTimeMillis()}.jpg", requestBody)
            val response = apiService.uploadMomentPhoto(part)
            if (response.success && response.data != null) {
                Result.success(response.data.url)
            } else {
                Result.failure(Exception(response.message ?: "图片上传失败"))
            }
        } catch (error: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", error)))
        }
    }

    suspend fun uploadReportPhoto(bitmap: Bitmap): Result<String> {
        return try {
            val requestBody = AppConstants.compress(1024, bitmap)
                ?.toRequestBody("image/jpeg".toMediaTypeOrNull())
                ?: return Result.failure(Exception("图片压缩失败"))

            val part = SliderSection.createImagePart("report_${System.currentTimeMillis()}.jpg", requestBody)
            val response = apiService.uploadReportPhoto(part)
            if (response.success && response.data != null) {
                Result.success(response.data.url)
            } else {
                Result.failure(Exception(response.message ?: "图片上传失败"))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", error)))
        }
    }

    companion object {
        @Volatile
        private var instance: UploadRepository? = null

        fun getInstance(): UploadRepository =
            instance ?: synchronized(this) { instance ?: UploadRepository().also { instance = it } }
    }
}
