/*
 * Decodes each given content URI into a bitmap with ImageDecoder through the context's content
 * resolver, then passes it to PhotoService.uploadPhoto, one URI at a time in list order. Failures
 * are caught per URI, so an image that cannot be decoded or uploaded is logged and skipped while
 * the remaining URIs are still processed.
 */
package app.photos

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri

import app.ui.actions.ItemSelectorFunction

import com.weather.react.services.PhotoService

class PhotoImportTask(private val uris: List<Uri>, private val context: Context, private val photoService: PhotoService, private val keepOriginal: Boolean, private val variant: Int) {
    public suspend fun run() {
        val iterator = uris.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next() as Uri
            try {
                val source = ImageDecoder.createSource(context.contentResolver, it)
                val bitmap = ImageDecoder.decodeBitmap(source)
                // The variant picks which callback pair is handed to the upload
                photoService.uploadPhoto(bitmap, UploadCallback(keepOriginal, photoService, if (variant == 0) 0 else 1), ItemSelectorFunction(if (variant == 0) 23 else 24))
            } catch (e: Exception) {
                println("❌ 照片处理失败: " + e.message)
            }
        }
    }
}
