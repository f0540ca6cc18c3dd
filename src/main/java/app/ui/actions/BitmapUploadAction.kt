package app.ui.actions

import android.graphics.Bitmap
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
