/*
 * Picks what the user moments content area shows from the current UserMomentsUiState: a spinner,
 * an error with a retry button, an empty-list message, or the list inside a pull-to-refresh box.
 * The class takes the screen's shared state holders and callbacks in its constructor and forwards
 * them to UserMomentsPullRefresh, which draws the list itself. It is called as a composable with
 * the surrounding padding.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.ui.moments.UserMomentsViewModel
import app.ui.actions.DialogStateAction

/**
 * 用户近况页的内容区：按状态显示加载中 / 加载失败 / 空列表 / 可下拉刷新的列表。
 */
internal class UserMomentsScreenBody(  private val context: Context,  private val listState: LazyListState,  private val pageIndex: MutableIntState,  private val sheetVisible: MutableState<Boolean>,  private val replyText: MutableState<Any?>,  private val focusedItem: MutableState<Any?>,  private val uiState: State<UserMomentsUiState>,  private val viewModel: UserMomentsViewModel,  private val onItemClick: (String) -> Unit,  private val onLoadMore: (String, Int) -> Unit,  private val content: (String, String, String) -> Unit) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(values: PaddingValues) {
        // Reading value here subscribes this composable, so it recomposes whenever the UI state
        // changes.
        val state = uiState.value
        // Branch order matters: the loading and error screens replace the content only while there
        // are no moments yet. When moments are present, the list stays visible and loading shows
        // as the refresh indicator instead.
        if (state.isLoading && state.moments.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().padding(values),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (uiState.value.errorMessage != null && uiState.value.moments.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().padding(values),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(
                        16.dp
                    )
                ) {
                    Text(
                        text = uiState.value.errorMessage ?: "加载失败",
                        color = MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.6f
                        )
                    )
                    // Remembered per viewModel so the button gets the same action instance across
                    // recompositions; the cast lets it serve as the onClick function.
                    val retry = remember(viewModel) { UserMomentsRefreshAction(viewModel, 0) as () -> Unit }
                    Button(onClick = retry) { Text("重试") }
                }
            }
        } else if (uiState.value.moments.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().padding(values),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "还没有近况",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 16.sp
                )
            }
        } else {
            // Only the else branch reaches here, so moments is non-empty and this equals
            // isLoading; for example, a reload while 5 moments are shown sets it to true.
            val isRefreshing = uiState.value.isLoading && uiState.value.moments.isNotEmpty()
            val refresh = remember(viewModel) { UserMomentsRefreshAction(viewModel, 1) as () -> Unit }
            val interactionSource = remember {  MutableInteractionSource() }
            // Built from the sheet visibility, reply text and focused item holders, this is the
            // action run when the background is tapped.
            val closeDialog = remember {  DialogStateAction(sheetVisible, replyText, focusedItem, 2) as () -> Unit }
            // A tap anywhere on the list area that no child click handler takes runs closeDialog;
            // indication = null suppresses the ripple for these taps.
            val modifier1 = Modifier.fillMaxSize().padding(values).clickable(interactionSource = interactionSource, indication = null, onClick = closeDialog)
            // The content lambda builds a UserMomentsPullRefresh with the same state and callbacks
            // and invokes it with this box's scope as receiver.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = refresh,
                modifier = modifier1,
                content = { UserMomentsPullRefresh(context, listState, pageIndex, replyText, focusedItem, sheetVisible, uiState, viewModel, onItemClick, onLoadMore, content)(this) }
            )
        }
    }
}
