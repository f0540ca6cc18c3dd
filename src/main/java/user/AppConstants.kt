package user

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * The signed-in user's id, nickname and avatar (set when the own profile loads), the app context,
 * and JPEG compression for uploads.
 */
object AppConstants {
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var appContext: Context? = null

    val currentUserId: String? get() = userId
    val currentUserNickname: String? get() = nickname
    val currentUserName: String? get() = nickname
    val currentUserAvatar: String? get() = avatar

    /** Base of relative image paths: the API server's address. */
    val DEFAULT_IMAGE_BASE_URL: String get() = com.weather.react.data.api.RetrofitClient.baseUrl

    /** JPEG bytes of [bitmap] scaled so that its longer side is at most [maxSide] pixels; null if it can't be encoded. */
    fun compress(maxSide: Int, bitmap: Bitmap): ByteArray? {
        val longer = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longer > maxSide) {
            val ratio = maxSide.toFloat() / longer
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
        } else bitmap
        val out = ByteArrayOutputStream()
        return if (scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)) out.toByteArray() else null
    }

    fun compressBitmap(maxSide: Int, bitmap: Bitmap): ByteArray? = compress(maxSide, bitmap)
}
