/*
 * Draws a square tile in a lazy list that opens the photo picker when tapped, and shows a small
 * spinner instead of its plus icon while cameraLoading is true. The click handler is built from
 * the two launchers and the context. The loading flag is state owned by the caller, so a change
 * made to it elsewhere recomposes this tile.
 */
package report.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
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

class AddPhotoItem2(
    private val galleryLauncher: ManagedActivityResultLauncher<*, *>,
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val context: Context,
    private val cameraLoading: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // Remembered with the launchers and context as keys, so the same handler is reused across
        // recompositions and is rebuilt only when one of them changes. The 3 is passed to
        // PhotoPickLauncher unchanged.
        val onClick = remember(galleryLauncher, cameraLauncher, context) {
            PhotoPickLauncher(galleryLauncher, cameraLauncher, context, 3)
        }
        Box(
            modifier = Modifier
                .size(80.dp)
                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // Reading cameraLoading.value here subscribes the tile to that state, so flipping the
            // flag swaps the spinner and the icon without the caller having to recompose.
            if (cameraLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = ThemeColors.primary,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    Icons.Default.Add,
                    contentDescription = "\u6dfb\u52a0\u7167\u7247",
                    tint = Color.Gray
                )
            }
        }
    }
}
