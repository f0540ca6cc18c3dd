package app.onboarding.steps

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens the image picker: the system photo picker ([pickerLauncher], a PickVisualMedia or
 * PickMultipleVisualMedia launcher) where the device has one, else the gallery through
 * [intentLauncher] (a StartActivityForResult launcher). [kind] is the caller: 1 my photos (several
 * at once), 2 the QR scanner's picture (one), 3 and 4 report pictures (several).
 */
class PhotoPickLauncher(
    private val pickerLauncher: ManagedActivityResultLauncher<*, *>,
    private val intentLauncher: ManagedActivityResultLauncher<*, *>,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            (pickerLauncher as ManagedActivityResultLauncher<PickVisualMediaRequest, *>)
                .launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
            if (kind != 2) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            (intentLauncher as ManagedActivityResultLauncher<Intent, *>).launch(intent)
        }
    }
}
