/*
 * Draws the messages page body inside the padding its scaffold gives: a pull-to-refresh box
 * holding the conversation list, and a confirmation dialog shown while showClearOptionsDialog is
 * true. The list receives the same selectedConversation and showClearOptionsDialog holders that
 * the dialog reads and clears. Confirming either asks the view model to stop the selected
 * conversation or to cancel a pending stop, depending on whether its status is "ending". Each
 * outcome is reported with a toast posted to the main thread.
 */
package app.ui.main

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import com.weather.react.data.model.ConversationItem
import com.weather.react.viewmodel.ConversationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds every value the page body needs, so invoke can be called with only the scaffold padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MessagesPageContentLambda(
    private val viewModel: ConversationsViewModel,
    private val pullToRefreshState: PullToRefreshState,
    private val listState: LazyListState,
    private val onLoadMore: () -> Unit,
    private val conversations: State<List<ConversationItem>>,
    private val isLoading: State<Boolean>,
    private val onConversationClick: (ConversationItem) -> Unit,
    private val hasMore: State<Boolean>,
    private val selectedConversation: MutableState<ConversationItem?>,
    private val showClearOptionsDialog: MutableState<Boolean>,
    private val context: Context
) {

    /**
     * Must run inside a composition. The padding is applied before the background, so the themed
     * color fills only the padded area.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues).background(ThemeColors.background()), contentAlignment = Alignment.TopStart) {
            // The refresh callback is remembered per view model, so recompositions reuse it until
            // the view model changes; every pull reloads conversations with true.
            val onRefresh: () -> Unit = remember(viewModel) { { viewModel.loadConversations(true) } }
            // isRefreshing is fixed at false, so the indicator is not tied to isLoading.
            PullToRefreshBox(
                isRefreshing = false,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState
            ) {
                // A new list object is built on each composition and invoked with this box's
                // scope.
                MessagesPageListLambda(
                    listState,
                    onLoadMore,
                    conversations,
                    isLoading,
                    onConversationClick,
                    hasMore,
                    selectedConversation,
                    showClearOptionsDialog
                )(this)
            }
            // The dialog exists only while the flag is true; any handler that sets it false
            // removes it on the next recomposition.
            if (showClearOptionsDialog.value) {
                val onDismissRequest: () -> Unit = remember {
                    {
                        // Dismissing clears both the flag and the selection, so the next opening
                        // does not start with a stale conversation.
                        showClearOptionsDialog.value = false
                        selectedConversation.value = null
                    }
                }
                // The confirm button reads the selection when it is composed. On click, a null
                // selection only closes the dialog; otherwise the dialog closes right after the
                // request is sent, before any callback arrives.
                AlertDialog(
                    onDismissRequest = onDismissRequest,
                    confirmButton = {
                        val conversation = selectedConversation.value
                        TextButton(onClick = {
                            conversation?.let { conv ->
                                if (conv.status != "ending") {
                                    // A conversation whose status is not "ending" gets a stop
                                    // request with isClearAll set to true.
                                    viewModel.stopConversation(
                                        otherUserId = conv.participant.id,
                                        isClearAll = true,
                                        onSuccess = { successMessage ->
                                            CoroutineScope(Dispatchers.Main).launch {
                                                // Each callback moves to Dispatchers.Main through a
                                                // fresh scope, so toasts and state writes run on the
                                                // main thread no matter which thread calls it.
                                                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                                                selectedConversation.value = null
                                            }
                                        },
                                        onRequestRejected = { userName, rejectCount ->
                                            CoroutineScope(Dispatchers.Main).launch {
                                                // The rejection path shows a long toast with the
                                                // user name and rejection count and leaves the
                                                // selection set, unlike the other outcomes.
                                                Toast.makeText(context, "${userName}已拒绝你${rejectCount}次终止提议，你无法再对话直到对方同意或有任意一方删除对话", Toast.LENGTH_LONG).show()
                                            }
                                        },
                                        onError = { errorMessage ->
                                            CoroutineScope(Dispatchers.Main).launch {
                                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                                                // Errors clear the selection too, so a failed
                                                // request does not keep a conversation selected.
                                                selectedConversation.value = null
                                            }
                                        }
                                    )
                                } else {
                                    // For a conversation in "ending" status, the same button
                                    // instead asks to cancel the pending stop.
                                    viewModel.cancelConversationEnd(
                                        otherUserId = conv.participant.id,
                                        onSuccess = { successMessage ->
                                            CoroutineScope(Dispatchers.Main).launch {
                                                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                                                // After a successful cancel, the selection is
                                                // cleared just as after a successful stop.
                                                selectedConversation.value = null
                                            }
                                        },
                                        onError = { errorMessage ->
                                            CoroutineScope(Dispatchers.Main).launch {
                                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                                                selectedConversation.value = null
                                            }
                                        }
                                    )
                                }
                            }
                            showClearOptionsDialog.value = false
                        }) {
                            // The label and color follow the same status test as the click: grey
                            // for "ending", red otherwise, both at 13 sp.
                            Text(if (conversation?.status == "ending") "\u64A4\u56DE\u7EC8\u6B62" else "\u63D0\u8BAE\u7EC8\u6B62", style = MaterialTheme.typography.bodyLarge.copy(fontSize = 13.sp), color = if (conversation?.status == "ending") Color(0xFF666666) else Color.Red)
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showClearOptionsDialog.value = false; selectedConversation.value = null }) {
                            // Cancel clears both the flag and the selection, the same as
                            // dismissing.
                            Text(
                                text = "\u53D6\u6D88",
                                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 13.sp),
                                color = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    },
                    title = { Text("\u7EC8\u6B62\u4F1A\u8BDD", color = MaterialTheme.colorScheme.onSurface) },
                    text = {
                        Text(
                            text = "\u662F\u5426\u7EC8\u6B62\u4E0E\u8BE5\u7528\u6237\u7684\u4F1A\u8BDD\uFF0C\u53EF\u88AB\u64A4\u56DE\uFF0C\u4F46\u5BF9\u65B9\u9700\u8981\u540C\u610F",
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                )
            }
        }
    }
}
