package app.ui.actions

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Returns null on any failure. getUriForFile throws when the authority or path is not configured
 * for a FileProvider. The authority must match "<package>.fileprovider".
 */
fun createCameraImageUri(context: Context): Uri? {
    return try {
        // 使用 App 专用缓存目录，不需要外部存储权限
        val cacheDir = File(context.cacheDir, "images")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // Each capture gets a time-stamped name so it does not overwrite an earlier shot. The file
        // itself is written by the camera app.
        val imageFile = File(cacheDir, "chat_camera_${System.currentTimeMillis()}.jpg")

        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            imageFile
        )
    } catch (e: Exception) {
        null
    }
}
