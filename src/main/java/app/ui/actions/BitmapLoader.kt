package app.ui.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Branches 0-2 decode through ImageDecoder, the others read the raw stream.
class BitmapLoader(
    private val branch: Int,
    private val context: Context,
    private val uri: Uri
) {
    /**
     * ImageDecoder needs API 28 and throws on failure. The stream path returns null when no stream
     * opens or decoding fails.
     */
    fun load(): Bitmap? {
        return when (branch) {
            0, 1, 2 -> {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            }
            else -> {
                val stream = context.contentResolver.openInputStream(uri)
                stream?.use { BitmapFactory.decodeStream(it) }
            }
        }
    }
}

/** Decodes a picked or captured image off the main thread; throws when it cannot be read. */
suspend fun decodeImageFromUri(context: Context, uri: Uri): Bitmap = withContext(Dispatchers.IO) {
    BitmapLoader(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 0 else 3, context, uri).load()
        ?: throw IllegalArgumentException("无法读取图片")
}
