/*
 * Uploads a batch of picked image URIs as chat photos and tells the user how it went. run decodes
 * each URI off the main thread, sends the bitmap through BitmapUploadAction, collects photo ids
 * and counts failures, then hands the ids to onUploaded and shows an error or partial-failure
 * toast. uploadingState is only ever set back to false here, never set to true.
 */
package app.ui.actions

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import app.repository.UploadRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

class PhotoUploadTask(
    private val uris: List<Uri>,
    private val onUploaded: (List<String>) -> Unit,
    private val context: Context,
    private val chatUploader: UploadRepository,
    private val uploadingState: MutableState<Boolean>,
) {
    // Decodes and uploads each image in turn, then reports the outcome;
    // finally always clears the uploading flag.
    suspend fun run() {
        // Results are gathered over the whole loop, so one summary follows all images rather than
        // a toast per image.
        val uploadedPhotoIds = mutableListOf<String>()
        var failedCount = 0
        var firstErrorMessage: String? = null
        try {
            for (uri in uris) {
                try {
                    val decoded = withContext(Dispatchers.IO) {
                        decodeImageFromUri(context, uri)
                    }
                    val bitmap = decoded
                    val uploadResult = withContext(Dispatchers.IO) {
                        BitmapUploadAction(0, chatUploader, bitmap).invoke()
                    }
                    uploadResult
                        .onSuccess { response ->
                            uploadedPhotoIds.add(response.photoId)
                        }
                        .onFailure { error ->
                            failedCount += 1
                            // A null or blank stored message is replaced by the next failure's
                            // message; a non-blank one never is.
                            if (firstErrorMessage.isNullOrBlank()) {
                                firstErrorMessage = error.message
                            }
                        }
                } catch (e: CancellationException) {
                    // Rethrown so cancellation stops the loop instead of counting as a failed
                    // image; the finally block still clears the flag.
                    throw e
                } catch (e: Exception) {
                    failedCount += 1
                    if (firstErrorMessage.isNullOrBlank()) {
                        firstErrorMessage = e.message
                    }
                    Log.e("ChatInputBar", "❌ 处理图片失败: ${e.message}")
                }
            }
            if (uploadedPhotoIds.isNotEmpty()) {
                onUploaded(uploadedPhotoIds)
            }
            // For example, three URIs with two successes and one failure give onUploaded two ids
            // and an info toast counting one. An empty uris list also reaches this error branch.
            if (uploadedPhotoIds.isEmpty()) {
                ToastManager.showError(context, firstErrorMessage ?: "图片上传失败，请重试")
            } else if (failedCount > 0) {
                ToastManager.showInfo(context, "部分图片上传失败（${failedCount}张）")
            }
        } finally {
            setLoading(uploadingState, false)
        }
    }
}

fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
