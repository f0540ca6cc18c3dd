/*
 * Holds one moment's comments, the submit flag and a page counter, and sends refresh, load-more,
 * submit and delete to the repository. Loads run through CommentsLoadCoroutine, which gets this
 * view model and the load-more flag. submitComment runs it directly inside its own coroutine. A
 * delete changes the list in place and does not reload.
 */
package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.moments.ui.CommentsLoadCoroutine
import app.moments.ui.CommentsUiState
import android.content.Context
import app.core.ToastManager
import app.moment.MomentRepository2

/** What the comments screen asks of its view model. */
sealed class CommentAction {
  object Refresh : CommentAction()
  object LoadMoreComments : CommentAction()
}

class CommentsViewModel(
  momentId: String
) : ViewModel() {
  val momentId: String
  val repository: MomentRepository2
  val _uiState: MutableStateFlow<CommentsUiState>
  val state: StateFlow<CommentsUiState>
  var page: Int
  init {
    this.momentId = momentId
    this.repository = MomentRepository2.getInstance()
    this._uiState = MutableStateFlow(CommentsUiState(emptyList(), 0, false, false, false, false, null))
    this.state = _uiState
    this.page = 1
  }
  fun loadComments(loadMore: Boolean = false) {
    // && binds tighter than ||, so a running load blocks every call. A load-more is also refused
    // while a more-page load runs or when hasMore is false. A refresh still runs when hasMore is
    // false.
    if (_uiState.value.isLoading || loadMore && (_uiState.value.isLoadingMore || !_uiState.value.hasMore)) {
      return
    }
    // The this@ label is needed because inside launch, this refers to the coroutine scope.
    viewModelScope.launch { CommentsLoadCoroutine(this@CommentsViewModel, loadMore).run() }
  }
  fun handleAction(action: CommentAction) {
    when (action) {
      CommentAction.Refresh -> loadComments()
      CommentAction.LoadMoreComments -> loadComments(true)
    }
  }
  /** Sends a comment, then reloads the first page; onSuccess runs once the server took it. */
  suspend fun submitComment(content: String, replyTo: String?, replyToUserId: String?, context: Context, onSuccess: () -> Unit) {
    _uiState.value = _uiState.value.copy(isSubmitting = true)
    val result = repository.addComment(momentId, content, replyTo, replyToUserId)
    // The flag is cleared before the result is checked, so it drops on failure as well as on
    // success.
    _uiState.value = _uiState.value.copy(isSubmitting = false)
    result.onSuccess {
      onSuccess()
      // This runs in the caller's coroutine, so submitComment returns only after the reload ends,
      // and onSuccess has fired by then.
      CommentsLoadCoroutine(this, false).run()
    }.onFailure { ToastManager.showError(context, it.message ?: "评论失败") }
  }
  /** Deletes one comment and drops it from the list. */
  suspend fun deleteComment(commentId: String, context: Context) {
    repository.deleteComment(momentId, commentId)
      .onSuccess {
        // Entries that are not MomentComment always stay; only the comment with the matching id is
        // removed.
        val left = _uiState.value.comments.filterNot { (it as? com.weather.react.data.model.MomentComment)?.id == commentId }
        // The total drops by one even when no entry matched. coerceAtLeast keeps it from going
        // below zero: a total of 0 stays 0.
        _uiState.value = _uiState.value.copy(comments = left, total = (_uiState.value.total - 1).coerceAtLeast(0))
      }
      .onFailure { ToastManager.showError(context, it.message ?: "删除评论失败") }
  }
}
