/*
 * Shows the comment input bar while showCommentInput is true and sends the typed comment through
 * the view model. Text edits go through StateSetterLambda with id 0, which reaches its plain
 * String branch, so no length cap applies to this text. On submit, the moment id is read from
 * commentTarget and the send is launched on the given scope. Success clears the text and the reply
 * target and hides the bar; failure shows a toast and keeps the text for a retry.
 */
package app.moments.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.UserMomentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UserMomentsContentLambda(
    private val coroutineScope: CoroutineScope,
    private val viewModel: UserMomentsViewModel,
    private val context: Context,
    private val showCommentInput: MutableState<Boolean>,
    private val commentText: MutableState<String>,
    private val replyTarget: MutableState<MomentComment?>,
    private val commentTarget: MutableState<Any?>,
    private val inputLines: MutableIntState
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        if (showCommentInput.value) {
            // This flag lives only while the bar is in composition, so hiding the bar discards it
            // and a later bar starts as not sending.
            val isSending = remember { mutableStateOf(false) }
            CommentBar(
                text = commentText.value,
                placeholder = if (replyTarget.value != null) {
                    "回复${replyTarget.value?.user?.nickname ?: "未知用户"}"
                } else {
                    "写评论..."
                },
                onTextChange = remember { StateSetterLambda(0, commentText as MutableState<Any?>) },
                onSubmit = {
                    // commentTarget holds the id of the moment the bar was opened for.
                    val momentId = commentTarget.value as? String
                    val content = commentText.value.trim()
                    if (momentId != null && content.isNotEmpty() && !isSending.value) {
                        // The flag is set before launching, so a second tap before the coroutine
                        // finishes fails the check above, and the bar is disabled in the meantime.
                        isSending.value = true
                        coroutineScope.launch {
                            // With no reply target the reply id is null, so the comment is sent
                            // without a reply id.
                            val sent = viewModel.submitComment(momentId, content, replyTarget.value?.id)
                            // The flag is reset whether or not the send worked, so the bar is
                            // enabled again after a failure as well.
                            isSending.value = false
                            if (sent) {
                                commentText.value = ""
                                replyTarget.value = null
                                // Hiding the bar drops it from composition along with its
                                // isSending state.
                                showCommentInput.value = false
                            } else {
                                Toast.makeText(context, "评论发送失败，请重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                },
                requestKey = inputLines.intValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                enabled = !isSending.value
            )
        }
    }

}
