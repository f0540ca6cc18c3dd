/*
 * Shows the trailing control of the comment input. It is a small spinner while the comments state
 * reports a submission in progress, and otherwise a send icon whose colour shows whether there is
 * anything to send.
 */
package app.moments.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun CommentSendButton(commentsState: State<CommentsUiState>, commentText: MutableState<String>) {
    if (commentsState.value.isSubmitting) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp
        )
    } else {
        // Whitespace-only text counts as empty, so the icon is dimmed to 30% alpha of onSurface;
        // any visible character switches it to the primary colour.
        Icon(
            Icons.AutoMirrored.Filled.Send,
            contentDescription = "发送",
            tint = if (commentText.value.trim().isEmpty())
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
            else
                MaterialTheme.colorScheme.primary
        )
    }
}
