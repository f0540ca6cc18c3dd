/*
 * Draws an 80 dp rounded tile that, when tapped, runs a PhotoPickLauncher built from the gallery
 * and camera launchers, the context and the literal 3. A loading state set elsewhere decides
 * whether the tile shows a spinner or the add icon.
 */
package report.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.onboarding.steps.PhotoPickLauncher

/**
 * 添加图片的格子：加载中显示进度圈，否则显示加号。
 */
internal class PhotoAddItem(
    private val galleryLauncher: ManagedActivityResultLauncher<String, List<Uri>>,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val context: Context,
    private val loading: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Clip comes before background, so the surface colour is painted inside the 8 dp rounded
        // corners instead of as a square.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(
                    onClick = remember(galleryLauncher, cameraLauncher, context) {
                        // remember is keyed on both launchers and the context, so recompositions
                        // reuse one handler and build a new one only when one of those keys
                        // changes.
                        PhotoPickLauncher(galleryLauncher, cameraLauncher, context, 3)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Reading the MutableState here subscribes this composition, so changing loading
            // recomposes the tile and swaps the spinner and the icon.
            if (loading.value) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "添加图片",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
