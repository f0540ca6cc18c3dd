package app.media

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** The JPEG compression every upload goes through. */
object AppConstants {
    /** JPEG bytes of [bitmap] scaled down so its longer side is at most [maxSize]; null if encoding fails. */
    fun compress(maxSize: Int, bitmap: Bitmap): ByteArray? {
        val scale = minOf(1f, maxSize.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
            )
        } else bitmap
        val out = ByteArrayOutputStream()
        return if (scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)) out.toByteArray() else null
    }
}
