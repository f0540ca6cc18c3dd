/*
 * Opens an image picker from a coroutine after a short pause. On Android 13 and later it uses the
 * system photo picker, limited to images. On older versions it launches ACTION_PICK on the
 * external images collection, and uses an openable GET_CONTENT intent when no activity handles the
 * pick. The result returns through whichever launcher was used.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ImagePickCoroutine(
    private val pickVisualLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val pickIntentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends for 200 ms before launching; if the calling coroutine is cancelled during
        // the wait, no picker opens.
        delay(200)
        // TIRAMISU is API 33, the level at which this branch uses the photo picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val req = androidx.activity.result.PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly,
            )
            // The picker reports a nullable Uri, which is null when the user backs out.
            pickVisualLauncher.launch(req)
        } else {
            val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pick.type = "image/*"

            val chooser = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }

            // Fall back to GET_CONTENT when nothing handles ACTION_PICK
            val toLaunch = pick.takeIf { it.resolveActivity(context.packageManager) != null } ?: chooser
            pickIntentLauncher.launch(toLaunch)
        }
    }
}
