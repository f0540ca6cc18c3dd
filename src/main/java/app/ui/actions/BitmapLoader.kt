package app.ui.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri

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
