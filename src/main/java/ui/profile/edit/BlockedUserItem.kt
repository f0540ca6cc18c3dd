/*
 * Opens an image chooser through two caller-owned activity-result launchers: a photo-picker
 * launcher that takes a PickVisualMediaRequest, and a document launcher that takes an Intent.
 * BlockedUserItem launches only while the menu state is false, and it picks the route by asking
 * the platform whether the photo picker is available. pickImageFromMenu always closes the menu
 * first and picks the route by API level. On older releases it falls back from ACTION_PICK to
 * ACTION_GET_CONTENT when nothing resolves the pick intent. Results go to whatever callbacks the
 * launchers were registered with.
 */
package ui.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

internal fun BlockedUserItem(
    mediaLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, android.net.Uri?>,
    documentLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    context: Context,
    isMenuOpen: MutableState<Boolean>
) {
    // When the menu flag is true, the call returns without launching anything.
    if (!isMenuOpen.value) {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            mediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            documentLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"))
        }
    }
}

internal fun pickImageFromMenu(
    mediaLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, android.net.Uri?>,
    documentLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    context: Context,
    isMenuOpen: MutableState<Boolean>
) {
    // Cleared before either launch, so the menu state is false whichever picker opens.
    isMenuOpen.value = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13+ (API 33+) 使用 Photo Picker
        mediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    } else {
        // Android 12L 及以下使用System Picker（Intent）fallback
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }

        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        // resolveActivity returns null when no installed activity handles ACTION_PICK on the
        // external images URI. In that case the GET_CONTENT intent with CATEGORY_OPENABLE is used
        // instead, which asks for content that can be opened as a stream.
        val effectiveIntent = if (pickIntent.resolveActivity(context.packageManager) != null) {
            pickIntent
        } else {
            getContentIntent
        }

        documentLauncher.launch(effectiveIntent)
    }
}
