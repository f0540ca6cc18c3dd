/*
 * Shows a banner card with avatar, nickname and one line of content. A timer keyed on the config
 * dismisses it; taps go to onOpen.
 */
package app.tasks2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

// Incoming-message banner at the top; it hides itself after a few seconds, a tap opens the chat.
@Composable
fun MessageToast(config: MessageToastConfig, onDismiss: () -> Unit, onOpen: () -> Unit) {
    // Keyed on config, a different config restarts the timer, while an equal one, compared as a
    // data class, keeps the running one.
    LaunchedEffect(config) {
        // After 4000 ms onDismiss runs. If the banner leaves composition sooner, the effect is
        // cancelled and onDismiss is not called from here.
        delay(4000)
        onDismiss()
    }
    // statusBarsPadding keeps the card below the status bar. The whole card, margin included,
    // takes the tap.
    Surface(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(12.dp).clickable(onClick = onOpen),
        shape = RoundedCornerShape(12.dp),
        shadowElevation = 6.dp,
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Avatar is clipped to a 40dp circle; the nickname serves as its description.
            AsyncImage(model = config.avatar, contentDescription = config.nickname, modifier = Modifier.size(40.dp).clip(CircleShape))
            Spacer(Modifier.width(12.dp))
            Column {
                Text(config.nickname, style = MaterialTheme.typography.titleSmall)
                // Long content is cut to one line with an ellipsis.
                Text(config.content, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
