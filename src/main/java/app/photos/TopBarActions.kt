/*
 * Builds the top bar's row content. It has an add button that starts a photo pick, and, only when
 * canUpload is true, an Upload button that passes the current selection to onUpload.
 */
package app.photos

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import com.weather.react.data.model.ProfilePhoto
import app.onboarding.steps.PhotoPickLauncher

/**
 * Top bar actions: the add-photo button and, when allowed, the confirm button for the selection.
 */
internal fun TopBarActions(
    cameraLauncher: ManagedActivityResultLauncher<*, *>,
    galleryLauncher: ManagedActivityResultLauncher<*, *>,
    context: Context,
    canUpload: Boolean,
    onUpload: (List<ProfilePhoto>) -> Unit,
    selectedPhotos: MutableState<List<ProfilePhoto>>
): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = remember(cameraLauncher, galleryLauncher, context) {
            // The click handler is remembered per launcher pair and context, so it is rebuilt only
            // when one of them changes.
            PhotoPickLauncher(cameraLauncher, galleryLauncher, context, 1)
        }
    ) {
        Icon(Icons.Default.Add, contentDescription = null)
    }
    if (canUpload) {
        // The button is disabled while nothing is selected. Its handler reads selectedPhotos.value
        // at click time, so remembering it on onUpload alone still sends the latest selection.
        TextButton(
            onClick = remember(onUpload) { { onUpload(selectedPhotos.value) } },
            enabled = selectedPhotos.value.isNotEmpty()
        ) {
            Text("Upload", fontWeight = FontWeight.Bold)
        }
    }
}
