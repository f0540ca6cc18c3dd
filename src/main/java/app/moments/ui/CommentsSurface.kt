/*
 * Draws the comment input bar: a text field bound to replyText and a send button that runs
 * SubmitCommentAction. contentState holds the comment being replied to. The placeholder and
 * trailing icon both read it, and clearing it from the icon turns the input back into a plain
 * comment on the moment. The send button depends on both the typed text and the submitting flag in
 * itemsState.
 */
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
import com.weather.react.data.model.MomentComment
import app.region.ChatThemeColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import ui.membership.SubmitCommentAction
import kotlin.text.trim

@Composable
internal fun CommentsSurface(
    targetId: Int,
    focusManager: FocusManager,
    id: Int,
    momentsViewModel: CommentsViewModel,
    semanticsOwner: Context,
    replyText: MutableState<String>,
    contentState: MutableState<MomentComment?>,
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
            // targetId works as the maximum text length: onValueChange drops any edit whose result
            // is longer. For example, with targetId 200, a paste that would make 201 characters
            // leaves the text unchanged.
            TextField(
                value = replyText.value,
                onValueChange = { if (it.length <= targetId) replyText.value = it },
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

            // The click handler is remembered only on focusManager, id, momentsViewModel and
            // semanticsOwner. A different replyText or contentState holder passed later would not
            // reach the stored action. enabled blocks text that is only whitespace ("  " trims to
            // empty) and blocks repeat sends while isSubmitting is true.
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
                // The button content also reads itemsState and replyText, so its look follows the
                // typed text and the submitting flag.
                CommentSendButton(itemsState, replyText)
            }
        }
    }
}

/** "回复 昵称" while a comment is picked, else the plain hint. */
@Composable
internal fun CommentInputPlaceholder(replyTarget: MutableState<MomentComment?>) {
    val target = replyTarget.value
    // When the picked comment has no user or no nickname, the hint falls back to 未知用户.
    Text(if (target != null) "回复 ${target.user?.nickname ?: "未知用户"}" else "写评论...")
}

/** Drops the picked comment, so the text goes to the moment again; nothing shows without one. */
@Composable
internal fun CommentInputTrailingIcon(replyTarget: MutableState<MomentComment?>) {
    if (replyTarget.value != null) {
        // Setting the state to null recomposes this icon, which then disappears, and the
        // placeholder, which goes back to the plain hint.
        IconButton(onClick = { replyTarget.value = null }, modifier = Modifier.size(20.dp)) {
            Icon(Icons.Filled.Close, contentDescription = "取消回复")
        }
    }
}
