package app.ui.actions

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.core.ToastManager
import app.repository.UploadRepository
import com.weather.react.data.model.ChatPhotoUploadResponse

class BitmapUploadAction(
    private val kind: Int,
    private val uploader: UploadRepository,
    private val bitmap: Bitmap,
) {
    /**
     * Returns the repository's Result unchanged, so callers handle success and failure.
     */
    suspend operator fun invoke(): Result<ChatPhotoUploadResponse> =
        uploader.uploadMessagePhoto(bitmap)
}

/** Uploads a photo for a chat message: its photo id, or null after a toast when it fails. */
suspend fun uploadChatPhoto(uploader: UploadRepository, context: Context, tag: String, bitmap: Bitmap): String? {
    val result = BitmapUploadAction(0, uploader, bitmap).invoke()
    result.exceptionOrNull()?.let { error ->
        Log.e(tag, "❌ 图片上传失败: ${error.message}")
        ToastManager.showError(context, error.message ?: "图片上传失败")
    }
    return result.getOrNull()?.photoId
}
