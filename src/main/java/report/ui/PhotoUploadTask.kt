/*
 * Loads each picked URI into a bitmap on the IO dispatcher, adds it to the shared bitmap list and
 * uploads it. On success it keeps the returned ID; on failure it drops the bitmap. The bitmap
 * list, the ID list and the loading flag are snapshot state shared with the UI, so each change
 * shows at once. URIs are handled one at a time.
 */
package report.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.core.ToastManager
import app.moments.ui.setStateValue
import app.repository.UploadRepository
import app.ui.actions.BitmapLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PhotoUploadTask(
    private val uris: List<Uri>,
    private val bitmaps: SnapshotStateList<Bitmap>,
    private val uploader: UploadRepository,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val uploadedIds: SnapshotStateList<String>,
    private val variant: Int
) {
    suspend fun run() {
        for (uri in uris) {
            // 限制最多3张
            if (bitmaps.size >= 3) {
                // Returning ends the whole run. With two bitmaps already present and four URIs, a
                // successful first load brings the count to 3, and the other three URIs are
                // skipped.
                return
            }
            try {
                // 更新加载态
                setStateValue(loadingState, true)
                // 在 IO 调度器上加载 Bitmap
                val bitmap = withContext(Dispatchers.IO) { BitmapLoader(variant + 5, context, uri).load() }
                // A null bitmap is skipped with no message; finally still clears the loading flag.
                if (bitmap != null) {
                    bitmaps.add(bitmap)
                    // 上传图片
                    val uploadResult = uploader.uploadReportPhoto(bitmap)
                    uploadResult.fold(
                        onSuccess = { record ->
                            // 记录图片ID
                            uploadedIds.add(record)
                        },
                        onFailure = { error ->
                            // 上传失败，从列表移除
                            bitmaps.removeAt(bitmaps.lastIndex)
                            ToastManager.showError(context, "图片上传失败: ${error.message}")
                        }
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of showing a load error.
                // Any other exception only shows a toast, and the loop moves on to the next URI.
                if (e is CancellationException) throw e
                ToastManager.showError(context, "图片加载失败")
            } finally {
                // 更新加载态
                setStateValue(loadingState, false)
            }
        }
    }
}
