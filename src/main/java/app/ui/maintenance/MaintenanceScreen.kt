/*
 * Fills the screen with a centred maintenance notice: a heading, the server's message or a default
 * one, and the expected end time when it is known. MaintenanceScreen only delegates to
 * MaintenanceContent.
 */
package app.ui.maintenance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.SystemStatus

/** Shown instead of the app while the server reports maintenance. */
@Composable
fun MaintenanceScreen(status: SystemStatus) {
    MaintenanceContent(status)
}

@Composable
fun MaintenanceContent(status: SystemStatus) {
    // The 12dp spacing is centred vertically, so the block of texts sits in the middle of the
    // screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("系统维护中", style = MaterialTheme.typography.headlineSmall)
        // A null message falls back to the built-in default text.
        Text(status.message ?: "系统正在维护，请稍后再试", textAlign = TextAlign.Center)
        // The end time appears only when it is non-null, and it is printed exactly as received.
        status.estimatedEndTime?.let { Text("预计恢复时间：$it", color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
}
