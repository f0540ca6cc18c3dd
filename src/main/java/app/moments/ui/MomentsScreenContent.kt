/*
 * Shows the comment input bar while showCommentSheet is true and handles its submit. Submission
 * runs in the given coroutine scope and uses sendingComment as a busy flag around
 * viewModel.submitComment. On success it clears the text and the reply target and hides the bar;
 * on failure it shows a toast and keeps the text for a retry.
 */
package app.moments.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import android.widget.Toast
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.MomentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun MomentsScreenContent(
    viewModel: MomentsViewModel,
    context: Context,
    showCommentSheet: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    sendingComment: MutableState<Boolean>,
    commentText: MutableState<String>,
    replyToComment: MutableState<MomentComment?>,
    listHeightPx: MutableIntState
) {
    if (showCommentSheet.value) {
        // The placeholder names the reply target's nickname, falling back to a fixed label when
        // the user or nickname is null, and shows a generic prompt when not replying.
        CommentBar(
            text = commentText.value,
            placeholder = if (replyToComment.value != null) "回复${replyToComment.value?.user?.nickname ?: "未知用户"}" else "写评论...",
            onTextChange = { commentText.value = it },
            onSubmit = {
                coroutineScope.launch {
                    // Blank or whitespace-only text and a submission already in flight are
                    // ignored, so repeated taps cannot send twice.
                    if (commentText.value.trim().isNotEmpty() && !sendingComment.value) {
                        // This is set before the suspending call, so a second tap during the
                        // request sees the bar as busy.
                        sendingComment.value = true
                        val success = viewModel.submitComment(
                            token = viewModel.userToken,
                            momentId = viewModel.selectedMoment!!.id,
                            content = commentText.value.trim(),
                            replyToId = replyToComment.value?.id
                        )
                        // The flag is reset on both outcomes, so the bar can submit again after a
                        // failure.
                        sendingComment.value = false
                        if (success) {
                            commentText.value = ""
                            replyToComment.value = null
                            showCommentSheet.value = false
                        } else {
                            Toast.makeText(context, "评论发送失败，请重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            },
            requestKey = listHeightPx.intValue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
