/*
 * Shows the comment input bar on a moment detail screen while showReplyInput is true and wires up
 * its send action. The caller owns the text, reply target and visibility holders, and typing
 * writes straight into replyText. The send handler is built from those same holders, so it works
 * on the shared state rather than on values captured at composition time.
 */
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
import com.weather.react.ui.moments.MomentDetailViewModel

/**
 * 评论输入栏，仅在 showReplyInput 为 true 时显示
 */
internal class MomentDetailContent2(
    private val detailState: MomentDetailUiState,
    private val momentId: String,
    private val viewModel: MomentDetailViewModel,
    private val context: Context,
    private val showReplyInput: MutableState<Boolean>,
    private val replyText: MutableState<String>,
    private val replyTarget: MutableState<MomentComment?>,
    private val keyboardViewModel: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // When this is false nothing is emitted, so the bar and its remembered send handler leave
        // composition.
        if (showReplyInput.value) {
            // With a target that has no nickname, the label reads "回复未知用户"; with no target it
            // reads "写评论...". Reading keyboardViewModel.intValue here recomposes the bar whenever
            // that height changes.
            CommentBar(
                value = replyText.value,
                label =
                    replyTarget.value?.let { comment ->
                        "回复${comment.user?.nickname ?: "未知用户"}"
                    } ?: "写评论...",
                onValueChange = { replyText.value = it },
                onSend =
                    remember(detailState, momentId, viewModel, context) {
                        // Only detailState, momentId, viewModel and context are remember keys. The
                        // MutableState holders are not keys, so typing does not rebuild this
                        // object.
                        MomentActionLambda(
                            detailState = detailState,
                            replyText = replyText,
                            momentId = momentId,
                            replyTarget = replyTarget,
                            viewModel = viewModel,
                            context = context,
                            showReplyInput = showReplyInput
                        )
                    },
                keyboardHeight = keyboardViewModel.intValue,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                0,
                false
            )
        }
    }
}
