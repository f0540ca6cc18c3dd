package app.ui.actions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore

/**
 * The image pickers' two helpers (the decompiled app/membership/PushHelper held them beside push
 * internals that stay out of the build).
 */
object ImagePickerIntents {
    /** A gallery pick of up to [maxItems] images: ACTION_PICK, or GET_CONTENT when nothing handles it. */
    @JvmStatic
    fun createImagePickerIntent(context: Context, maxItems: Int): Intent {
        val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        }
        val intent = if (pick.resolveActivity(context.packageManager) != null) pick else Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
        return intent.putExtra("picker_max_items", maxItems)
    }

    /** The system photo picker is used from Android 13 on. */
    @JvmStatic
    fun isAndroid13Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
