package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.UserMomentsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the comment bar only while showCommentInput is true; otherwise nothing is emitted.
 */
internal class UserMomentsContentLambda(
    private val coroutineScope: CoroutineScope,
    private val viewModel: UserMomentsViewModel,
    private val context: Context,
    private val showCommentInput: MutableState<Boolean>,
    private val commentText: MutableState<String>,
    private val replyTarget: MutableState<MomentComment?>,
    private val isSending: MutableState<Boolean>,
    private val inputLines: MutableIntState
) : @Composable () -> Unit {
    /**
     * Needed to pass the String state where a MutableState<Any?> is expected.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        if (showCommentInput.value) {
            // When replying, the placeholder names the target's nickname, with a fallback if it is
            // missing.
            CommentBar(
                commentText = commentText.value,
                placeholder = if (replyTarget.value != null) {
                    "回复${replyTarget.value?.user?.nickname ?: "未知用户"}"
                } else {
                    "写评论..."
                },
                onValueChange = remember { StateSetterLambda(0, commentText as MutableState<Any?>) },
                onSend = remember(coroutineScope, viewModel, context) {
                    // Rebuilt only when scope, view model or context changes; the id 0 text setter
                    // above has no keys, keeps the first commentText state and applies no length
                    // limit.
                    CommentSendLambda(
                        coroutineScope,
                        commentText,
                        isSending,
                        replyTarget,
                        viewModel,
                        context,
                        showCommentInput,
                        3
                    )
                },
                inputLines = inputLines.intValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                0,
                false
            )
        }
    }

}
