package app.photos

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.AppConstants
import java.io.File

/** Picked images made ready for upload: read, scaled down to 1920 px, written as JPEG to the cache. */
object ImageCompressor {
    private const val MAX_SIDE = 1920

    /** The compressed copy of the image at [uri]; null when it can't be read or decoded. */
    suspend fun compress(context: Context, uri: Uri): File? = withContext(Dispatchers.IO) {
        runCatching {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return@runCatching null
            val bytes = AppConstants.compress(MAX_SIDE, bitmap) ?: return@runCatching null
            File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg").apply { writeBytes(bytes) }
        }.getOrNull()
    }

    /** The gallery's single-image picker. */
    fun createPickerIntent(): Intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
}
