/*
 * Shows an 80dp bordered square in a lazy list that runs a PhotoPickLauncher when tapped.
 * PhotoPickLauncher is built from the gallery launcher, the camera launcher and the context. While
 * the caller's uploading flag is true, the square shows a small accent-coloured spinner instead of
 * the grey plus icon. This composable only reads the flag. Something else must set it back to
 * false, or the spinner stays.
 */
package report.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.onboarding.steps.PhotoPickLauncher
import app.region.ThemeColors

@Composable
fun LazyItemScope.AddPhotoItem(
    galleryLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    uploading: MutableState<Boolean>
) {
    // The handler is keyed on both launchers and the context, so it is rebuilt only when one of
    // them changes. The constant 4 is not a key.
    val onClick = remember(galleryLauncher, cameraLauncher, context) {
        PhotoPickLauncher(galleryLauncher, cameraLauncher, context, 4)
    }
    Box(
        modifier = Modifier
            .size(80.dp)
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Reading uploading.value subscribes this tile to the flag, so flipping it recomposes the
        // square. The square stays clickable while the spinner shows.
        if (uploading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = ThemeColors.Accent,
                strokeWidth = 2.dp
            )
        } else {
            Icon(Icons.Default.Add, contentDescription = "添加照片", tint = Color.Gray)
        }
    }
}
