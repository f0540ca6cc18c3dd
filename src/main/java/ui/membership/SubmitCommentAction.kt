/*
 * Holds two click handlers written as no-argument function objects. SelectTabAction marks a tab
 * selected and then scrolls in a coroutine. SubmitCommentAction checks the trimmed input and sends
 * it through the view model.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import app.core.ToastManager
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.CommentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Selects a section tab and scrolls to it.
 */
class SelectTabAction(
    private val tab: SectionTab,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<String>,
    private val index: Int,
    private val scrollState: ScrollState,
    private val sections: List<*>
) : () -> Unit {
    override fun invoke() {
        // The title is set before the scroll is launched, so the selection changes even while
        // scrolling is still running.
        selectedState.value = tab.title
        scope.launch {
            scrollToSection(index, scrollState, sections)
        }
    }
}

/**
 * Handles comment submission.
 * Validates content length before sending.
 */
class SubmitCommentAction(
    private val focusManager: FocusManager,
    private val minLength: Int,
    private val viewModel: CommentsViewModel,
    private val context: Context,
    private val contentState: MutableState<String>,
    private val commentState: MutableState<MomentComment?>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        val content = contentState.value.trim()
        // Length is checked after trimming. With minLength 2, the input "  a  " becomes "a" of
        // length 1, so an error toast shows and nothing is sent.
        if (content.length < minLength) {
            ToastManager.showError(context, "评论内容至少${minLength}字")
            return
        }
        // The reply target is read before launch, so the request uses the comment selected at
        // click time. Both ids are null when no comment is selected.
        val replyTo = commentState.value?.id
        val replyToUserId = commentState.value?.user?.id
        viewModel.viewModelScope.launch {
            viewModel.submitComment(
                content = content,
                replyTo = replyTo,
                replyToUserId = replyToUserId,
                context = context,
                onSuccess = {
                    contentState.value = ""
                    commentState.value = null
                }
            )
        }
    }
}
