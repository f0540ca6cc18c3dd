/*
 * After a 200 ms delay, opens an image picker. On Android 13 and later it uses the system photo
 * picker restricted to images; on older versions it launches an image-picker intent through the
 * gallery launcher instead.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PhotoPickerCoroutine(
    private val photoLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val galleryLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends, so cancelling the calling coroutine during it means neither launcher
        // is started.
        delay(200)
        if (ImagePickerIntents.isAndroid13Plus()) {
            // ImageOnly limits the picker to images, so the result arrives as a single nullable
            // Uri.
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            photoLauncher.launch(request)
        } else {
            val intent = ImagePickerIntents.createImagePickerIntent(context, 6)
            galleryLauncher.launch(intent)
        }
    }
}
