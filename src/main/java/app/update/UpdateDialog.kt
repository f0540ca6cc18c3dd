package app.update

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.weather.react.data.model.VersionCheckResponse

// New-version notice: title, notes and a download link; a forced update can't be dismissed.
@Composable
fun UpdateDialog(versionInfo: VersionCheckResponse, isDownloading: Boolean, onDismiss: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { if (!versionInfo.forceUpdate && !isDownloading) onDismiss() },
        title = { Text(versionInfo.updateTitle.ifEmpty { "发现新版本 ${versionInfo.latestVersion}" }) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(versionInfo.updateContent)
                if (isDownloading) LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        },
        confirmButton = {
            TextButton(enabled = !isDownloading, onClick = {
                context.startActivity(Intent(Intent.ACTION_VIEW, versionInfo.downloadUrl.toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) { Text("立即更新") }
        },
        dismissButton = { if (!versionInfo.forceUpdate) TextButton(onClick = onDismiss) { Text("稍后再说") } },
    )
}
