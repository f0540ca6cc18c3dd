package app.onboarding.steps

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Takes a picked image Uri and starts a square crop of it through [cropLauncher] (a
 * StartActivityForResult launcher whose result handler uploads the crop). The crop is written to a
 * new file in the cache. [kind] is the caller: 1 the edit profile avatar.
 */
class AvatarCropLauncher(
    private val context: Context,
    private val cropLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        val destination = Uri.fromFile(File(context.cacheDir, "avatar_crop_${System.currentTimeMillis()}.jpg"))
        val crop = UCrop.of(picked as Uri, destination).withAspectRatio(1f, 1f).withMaxResultSize(1080, 1080)
        cropLauncher.launch(crop.getIntent(context))
    }
}
