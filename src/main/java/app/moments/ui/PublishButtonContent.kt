/*
 * Shows a small spinner in place of the "发布" label while a save or upload is in progress.
 */
package app.moments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.PublishButtonContent(isSaving: Boolean, isUploading: Boolean) {
    // Either flag being true is enough; the label returns only when both are false.
    if (isSaving || isUploading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp), strokeWidth = 2.dp
        )
    } else {
        Text("发布", fontWeight = FontWeight.Medium)
    }
}
