package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.react.ui.moments.CommentsViewModel
import ui.membership.SubmitCommentAction
import kotlin.text.trim

/**
 * Lays out the comment input row: a text field for the reply and a send button that submits it.
 * Comment text is kept in replyText and survives recomposition.
 */
@Composable
private fun CommentsSurface(
    targetId: Int,
    focusManager: FocusManager,
    id: Int,
    momentsViewModel: CommentsViewModel,
    semanticsOwner: Context,
    replyText: MutableState<String>,
    contentState: MutableState<String>,
    itemsState: androidx.compose.runtime.State<CommentsUiState>
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = ChatThemeColors.surface(),
        shadowElevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes all remaining width beside the send button. The field grows up to four lines,
            // then scrolls its text.
            TextField(
                value = replyText.value,
                onValueChange = { replyText.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { CommentInputPlaceholder(contentState) },
                trailingIcon = { CommentInputTrailingIcon(contentState) },
                maxLines = 4,
                shape = RoundedCornerShape(20.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = ChatThemeColors.inputBackground(),
                    unfocusedContainerColor = ChatThemeColors.inputBackground(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )

            // The click action is rebuilt only when focusManager, id, the view model or the
            // context changes. replyText and contentState are passed as state holders, not read
            // here.
            IconButton(
                onClick = remember(focusManager, id, momentsViewModel, semanticsOwner) {
                    SubmitCommentAction(
                        focusManager,
                        id,
                        momentsViewModel,
                        semanticsOwner,
                        replyText,
                        contentState
                    )
                },
                enabled = replyText.value.trim().isNotEmpty() && !itemsState.value.isSubmitting
            ) {
                CommentSendButton(replyText, itemsState)
            }
        }
    }
}
