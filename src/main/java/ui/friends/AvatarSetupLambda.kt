/*
 * Handles the crop screen's result. On a successful crop it decodes the cropped image and shows it
 * through selectedImage. It then launches uploadAvatarAndDetect in the given scope, passing the
 * avatar id, self-declared, detection and processing states.
 */
package ui.friends

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import ui.membership.uploadAvatarAndDetect
import app.repository.UploadRepository
import com.weather.react.data.model.DetectionResult
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 头像裁剪结果回调：解码图片并启动上传
class AvatarSetupLambda(private val context: Context, private val scope: CoroutineScope, private val selectedImage: MutableState<Bitmap?>, private val isProcessing: MutableState<Boolean>, private val uploadRepository: UploadRepository, private val avatarId: MutableState<String?>, private val selfDeclared: MutableState<Boolean>, private val detectionResult: MutableState<DetectionResult?>) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        // -1 is Activity.RESULT_OK; a cancelled or failed crop leaves every state as it was.
        if (result.resultCode == -1) {
            val resultUri = UCrop.getOutput(result.data!!)
            if (resultUri != null) {
                // Read as a stream, as the onboarding avatar step does; an unreadable image gives null,
                // which the upload reports as a failed upload.
                val bitmap = context.contentResolver.openInputStream(resultUri)?.use { BitmapFactory.decodeStream(it) }
                selectedImage.value = bitmap
                // isProcessing is raised before the launch so the busy state shows at once, even
                // while the upload has not started.
                isProcessing.value = true
                // The bitmap passed here may be null when decoding failed.
                scope.launch { uploadAvatarAndDetect(uploadRepository, bitmap, context, avatarId, selfDeclared, detectionResult, isProcessing) }
            }
        }
    }
}
