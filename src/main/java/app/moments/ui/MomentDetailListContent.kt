/*
 * Adds a single item to the moment detail LazyColumn and passes all thirteen constructor values,
 * in order, to NewUserSheetContent, which renders the detail screen inside that item.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.data.model.Moment
import com.weather.react.ui.moments.MomentDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 动态详情 LazyColumn 的内容：添加一个承载详情界面的 item。
 */
class MomentDetailListContent(
    private val context: Context,
    private val selectedIndex: MutableIntState,
    private val showSheet: MutableState<Boolean>,
    private val replyText: MutableState<String>,
    private val uiState: State<MomentDetailUiState>,
    private val viewModel: MomentDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val momentId: String,
    private val currentUserName: String?,
    private val onRetry: () -> Unit,
    private val onCommentClick: (Moment) -> Unit,
    private val onLikeClick: (Int?, Moment) -> Unit,
    private val content: @Composable (Moment) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Runs while the LazyColumn builds its item list, so it only declares the item, and the item
     * body composes when the row is shown.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // The item has no key, so it is identified by its position in the list.
            NewUserSheetContent(context, selectedIndex, showSheet, replyText, uiState, viewModel, coroutineScope, momentId, currentUserName, onRetry, onCommentClick, onLikeClick, content)
        }
    }
}
