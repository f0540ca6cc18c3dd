/*
 * Shows one user's moments in a Scaffold, with the nickname as the top bar title, an input bar at
 * the bottom and the list as the body. The view model is built per userId through its factory, and
 * its state flow drives all three parts. The input state is created here, and the same
 * MutableState objects go to both the bottom bar and the body, so each sees what the other writes.
 * Paging is driven from here by watching the last visible list item.
 */
package app.moments.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.weather.react.data.model.MomentComment
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import com.weather.react.ui.moments.UserMomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModelFactory

@Composable
fun UserMomentsScreen(
    userId: String,
    onNavigateBack: () -> Unit,
    onNavigateToReport: (momentId: String, contentType: String, contentTitle: String) -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    onNavigateToPhotoViewer: (momentId: String, photoIndex: Int) -> Unit
) {
    val context = LocalContext.current
    val viewModel: UserMomentsViewModel = viewModel(
        factory = UserMomentsViewModelFactory(userId)
    )
    // The State holder is kept apart from the delegated uiState because the body receives the
    // holder itself.
    val uiStateHolder = viewModel.state.collectAsState()
    val uiState by uiStateHolder
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    
    // 输入相关状态
    val commentTarget = remember { mutableStateOf<Any?>(null) }
    // Shared by the bottom bar and the body, so a reply target set in the list reaches the input
    // bar.
    val replyTarget = remember { mutableStateOf<Any?>(null) }
    val commentText = remember { mutableStateOf("") }
    val showInput = remember { mutableStateOf(false) }
    val lineCount = remember { mutableIntStateOf(0) }
    
    // 监听滚动到底部
    LaunchedEffect(listState) {
        // The flow emits the last visible index as it changes. With 10 moments, index 8 or 9 calls
        // loadMore. The hasMore and isLoadingMore checks stop repeat calls while a page is still
        // loading.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (lastIndex != null && lastIndex >= uiState.moments.size - 2 && uiState.hasMore && !uiState.isLoadingMore) {
                    viewModel.loadMore()
                }
            }
    }
    
    // Both slot builders return a function that is called at once, and the body's function takes
    // the Scaffold padding.
    Scaffold(
        topBar = {
            MomentsTopBar(
                title = uiState.userNickname,
                onNavigateBack = onNavigateBack
            )
        },
        bottomBar = {
            UserMomentsContentLambda(
                scope,
                viewModel,
                context,
                showInput,
                commentText,
                replyTarget as MutableState<MomentComment?>,
                commentTarget,
                lineCount
            )()
        },
        containerColor = ThemeColors.backgroundColor(),
        content = { paddingValues ->
            UserMomentsScreenBody(
                context,
                listState,
                lineCount,
                showInput,
                commentTarget,
                replyTarget,
                uiStateHolder,
                viewModel,
                onNavigateToUserProfile,
                onNavigateToPhotoViewer,
                onNavigateToReport
            )(paddingValues)
        }
    )
}
