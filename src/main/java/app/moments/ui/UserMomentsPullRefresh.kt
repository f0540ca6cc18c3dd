/*
 * Lays out a user's moments as a lazily loaded column filling its box, with one card per moment
 * and a spinner row at the end while more moments are loading. Card actions feed back into shared
 * state: liking goes through the view model, opening the comment bar writes the comment, reply and
 * visibility holders, and deleting calls the repository and then prunes the moment from the view
 * model's state. Every coroutine comes from one scope tied to this composable.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.IndexedListLambda
import androidx.compose.runtime.rememberCoroutineScope
import app.core.ToastManager
import kotlinx.coroutines.launch
import user.AppConstants
import com.weather.react.ui.moments.UserMomentsViewModel

class UserMomentsPullRefresh(
    private val context: Context,
    private val listState: LazyListState,
    private val selectedIndex: MutableIntState,
    private val commentTarget: MutableState<Any?>,
    private val replyTarget: MutableState<Any?>,
    private val showInput: MutableState<Boolean>,
    private val uiState: State<UserMomentsUiState>,
    private val viewModel: UserMomentsViewModel,
    private val onUserClick: (String) -> Unit,
    private val onPhotoClick: (String, Int) -> Unit,
    private val onReport: (String, String, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Like and delete jobs share this scope, so they are cancelled when this list leaves
        // composition.
        val coroutineScope = rememberCoroutineScope()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Reading uiState here subscribes the list content, so a new moments list or loading
            // flag rebuilds the items.
            val moments = uiState.value.moments
            val listScope = this

            // Keying by moment id keeps each card's state attached to its moment when others are
            // removed above it. Duplicate ids would make the lazy list throw.
            listScope.items(
                count = moments.size,
                key = { index -> moments[index].id },
                contentType = IndexedListLambda(moments, 12, PlaceholderLambda.defaultContentType),
                itemContent = { index ->
                    val moment = moments[index]
                    // Only the user's own moments offer delete.
                    val isOwnMoment = AppConstants.currentUserId != null && moment.authorId == AppConstants.currentUserId
                    MomentCard(
                        moment = moment,
                        liked = moment.isLiked == true,
                        isAuthor = isOwnMoment,
                        onLike = { coroutineScope.launch { viewModel.likeMoment(context, moment.id) } },
                        onRequestCommentInput = {
                            // Opens the comment bar for this moment; each opening asks for focus again.
                            commentTarget.value = moment.id
                            replyTarget.value = null
                            showInput.value = true
                            selectedIndex.intValue++
                        },
                        onDeleteClick = if (isOwnMoment) {
                            {
                                // The repository call and the state update run in order in one
                                // coroutine, so the card stays visible until the delete succeeds.
                                coroutineScope.launch {
                                    // On success every moment with this id is filtered out and the
                                    // state is replaced with a copy, so observers see a new value.
                                    // On failure the error message is shown, or a fixed fallback
                                    // text when it is null.
                                    viewModel.repository.deleteMoment(moment.id).onSuccess {
                                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                                            moments = viewModel.mutableState.value.moments.filterNot { it.id == moment.id })
                                    }.onFailure { ToastManager.showError(context, it.message ?: "删除失败") }
                                }
                            }
                        } else null,
                        onShare = null,
                        onUserClick = onUserClick,
                        onPhotoClick = { _, photoIndex -> onPhotoClick(moment.id, photoIndex) },
                        onReport = { onReport(moment.id, moment.authorId, moment.authorUsername) },
                    )
                },
            )
            // Trailing item shown while more moments are loading
            if (uiState.value.isLoadingMore) {
                // This item has no key and is always placed after all the moments, so it appears
                // only at the bottom of the list.
                listScope.item {
                    androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().padding(8.dp), contentAlignment = androidx.compose.ui.Alignment.Center) {
                        androidx.compose.material3.CircularProgressIndicator()
                    }
                }
            }
        }
    }
}
