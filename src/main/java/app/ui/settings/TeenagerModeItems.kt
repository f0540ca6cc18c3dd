package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Label of the restricted screen's only button. */
internal val TeenagerModeRestrictedButtonText: @Composable RowScope.() -> Unit = {
    Text("关闭青少年模式", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

/** One line of the teenager-mode explanation: an emoji icon, a bold title and its description. */
@Composable
fun FeatureItem(icon: String, title: String, description: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        Text(icon, fontSize = 20.sp)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurface)
            Text(description, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

internal fun isEnabled(teenagerModeEnabled: State<Boolean>) = teenagerModeEnabled.value
