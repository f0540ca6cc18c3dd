/*
 * Loads each picked photo on the IO dispatcher, uploads it, and records the preview bitmap and
 * returned path in two Compose state lists, toggling a loading flag around each photo.
 */
package report.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.actions.BitmapLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val MAX_IMAGE_COUNT = 3

/**
 * 批量加载用户选择的照片并上传
 *
 * 逐张处理：加载 → 上传 → 记录返回的路径。
 * 单张失败不影响后续照片，并 Toast 提示。
 * 超过最大张数后停止处理。
 *
 * loaderKind 选择 BitmapLoader 的解码方式；uploaderKind 未用（证据照片都走举报上传）。
 */
suspend fun uploadImages(
    uris: List<Uri>,
    bitmaps: SnapshotStateList<Bitmap>,
    uploadedPaths: SnapshotStateList<String>,
    context: Context,
    loadingState: MutableState<Boolean>,
    loaderKind: Int,
    uploaderKind: Int,
    setLoading: (MutableState<Boolean>, Boolean) -> Unit
) {
    for (uri in uris) {
        // The cap counts bitmaps already in the list, so with two present only one more URI is
        // processed.
        if (bitmaps.size >= MAX_IMAGE_COUNT) break

        // The flag is raised per photo and cleared in finally, even on failure or cancellation.
        setLoading(loadingState, true)
        try {
            // 加载图片
            val scaled = withContext(Dispatchers.IO) { BitmapLoader(loaderKind, context, uri).load() }

            // A null load result is skipped silently, with no toast.
            if (scaled != null) {
                bitmaps.add(scaled)

                // 上传照片
                val path = withContext(Dispatchers.IO) { ReportPhotoUploader(scaled).upload() }

                if (path != null) {
                    uploadedPaths.add(path)
                } else {
                    // 上传失败，移除已添加的 Bitmap
                    bitmaps.removeAt(bitmaps.lastIndex)
                    Toast.makeText(context, "照片上传失败", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the loop instead of being reported as a load failure.
            throw e
        } catch (e: Exception) {
            // Also catches exceptions thrown by the upload.
            Toast.makeText(context, "照片加载失败", Toast.LENGTH_SHORT).show()
        } finally {
            setLoading(loadingState, false)
        }
    }
}
