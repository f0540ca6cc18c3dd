/*
 * Adds a gallery icon button to a top bar. Its click handler is a PhotoPickLauncher built from
 * both launchers, the context and the value 2.
 */
package app.qrcode

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.onboarding.steps.PhotoPickLauncher

class QrTopBarActions(private val pickImageLauncher: ManagedActivityResultLauncher<*, *>, private val scanLauncher: ManagedActivityResultLauncher<*, *>, private val context: Context) {

    @Composable
    fun RowScope.Content() {
        // remember, keyed on the three constructor values, keeps one handler across
        // recompositions. It builds a new one only when any of those values changes.
        val onScanClick = remember(pickImageLauncher, scanLauncher, context) { PhotoPickLauncher(pickImageLauncher, scanLauncher, context, 2) }
        // Picks a picture from the gallery to read a QR code from.
        IconButton(onClick = onScanClick) { Icon(Icons.Default.Image, contentDescription = "从相册选择") }
    }
}
