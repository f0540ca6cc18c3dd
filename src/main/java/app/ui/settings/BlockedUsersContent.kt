/*
 * Renders the blocked-users screen body by reading BlockedUsersUiState and choosing one of three
 * views: a centered spinner, an empty view, or a paged list. Clicking a list item writes that
 * user's id into selectedUserId and sets showUnblockDialog to true, so the caller holding those
 * MutableState objects can show the unblock dialog. Reaching the list end is forwarded to
 * viewModel.loadMore().
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.state.BlockedUsersUiState
import com.weather.react.viewmodel.BlockedUsersViewModel
import androidx.compose.foundation.layout.PaddingValues

/**
 * 屏蔽用户列表主内容。
 */
internal class BlockedUsersContent(
    private val viewModel: BlockedUsersViewModel,
    private val uiState: State<BlockedUsersUiState>,
    private val selectedUserId: MutableState<String?>,
    private val showUnblockDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            when {
                // The spinner replaces the screen only on the first load, when nothing is listed
                // yet; a refresh with users already present keeps the list showing. If the state
                // value is null, both checks fail and the else branch shows an empty list.
                uiState.value?.isLoading == true && uiState.value?.blockedUsers?.isEmpty() == true -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                uiState.value?.blockedUsers?.isEmpty() == true -> {
                    EmptyBlockedUsersView()
                }

                else -> {
                    val state = uiState.value
                    val hasMore = state?.pagination?.hasMore ?: false
                    val isLoadingMore = state?.isLoadingMore ?: false
                    // remember keeps the callbacks stable across recompositions: onLoadMore is
                    // rebuilt only when viewModel changes, while onItemClick is never rebuilt.
                    BlockedUsersList(
                        blockedUsers = state?.blockedUsers ?: emptyList(),
                        hasMore = hasMore,
                        isLoadingMore = isLoadingMore,
                        onLoadMore = remember(viewModel) { { viewModel.loadMore() } },
                        onItemClick = remember { { userId: String -> selectedUserId.value = userId; showUnblockDialog.value = true } }
                    )
                }
            }
        }
    }
}
