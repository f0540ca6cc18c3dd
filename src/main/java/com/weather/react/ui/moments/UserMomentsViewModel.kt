/*
 * Holds one user's moments, a page counter and the loading flags. It loads through
 * UserMomentsLoadCoroutine, called with 2 at construction, 0 by loadUserMoments and 1 by loadMore.
 * Likes go through LikeMomentAction with this view model. A posted comment is added to the
 * matching moment in the list instead of reloading it.
 */
package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import android.content.Context
import app.moments.ui.LikeMomentAction
import app.moments.ui.UserMomentsLoadCoroutine
import app.moments.ui.UserMomentsUiState
import app.moment.SocialRequestRunner
import app.moment.MomentRepository2
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.MomentUser
import java.time.Instant
import user.AppConstants

class UserMomentsViewModel(
  userId: String
) : ViewModel() {
  val userId: String
  val repository: SocialRequestRunner
  val mutableState: MutableStateFlow<UserMomentsUiState>
  val state: StateFlow<UserMomentsUiState>
  var page: Int
  init {
    this.userId = userId
    this.repository = SocialRequestRunner.getInstance()
    this.mutableState = MutableStateFlow(UserMomentsUiState(emptyList(), "", false, false, true, null))
    this.state = mutableState
    this.page = 1
    // userId, the state and page are all assigned before this line, because both coroutines
    // started here get this view model and read them.
    viewModelScope.launch { UserMomentsLoadCoroutine(2, this@UserMomentsViewModel)() }
    loadUserMoments()
  }
  fun loadUserMoments() {
    if (mutableState.value.isLoading) {
      return
    }
    viewModelScope.launch { UserMomentsLoadCoroutine(0, this@UserMomentsViewModel)() }
  }
  /** Likes or unlikes the moment (optimistic, rolled back on failure). */
  suspend fun likeMoment(context: Context, momentId: String) {
    LikeMomentAction(this, momentId).invoke()
  }
  /** Appends the next page while more remain and no load is running. */
  fun loadMore() {
    val current = mutableState.value
    // The next page is refused while either kind of load runs, and once hasMore is false.
    if (current.isLoading || current.isLoadingMore || !current.hasMore) {
      return
    }
    viewModelScope.launch { UserMomentsLoadCoroutine(1, this@UserMomentsViewModel)() }
  }
  /** Adds a comment to one of the listed moments and shows it under it; true when the server took it. */
  suspend fun submitComment(momentId: String, content: String, replyToId: String?): Boolean {
    val result = MomentRepository2.getInstance().addComment(momentId, content, replyToId)
    // The local comment uses the id the server returned, the current user's id, nickname and
    // avatar (a fixed fallback name if the nickname is null) and Instant.now() as an ISO-8601
    // string.
    result.onSuccess { commentId ->
      val mine = MomentComment(commentId, content, AppConstants.userId.orEmpty(),
        MomentUser(AppConstants.userId, AppConstants.nickname ?: "我", AppConstants.avatar), null, Instant.now().toString())
      mutableState.value = mutableState.value.copy(moments = mutableState.value.moments.map {
        // Only moments with the matching id change. A null list counts as empty and a null count
        // as 0, so a count of null becomes 1 and a count of 4 becomes 5.
        if (it.id == momentId) it.copy(comments = it.comments.orEmpty() + mine, commentCount = (it.commentCount ?: 0) + 1) else it
      })
    }
    // On failure the list stays as it was and false is returned; no message is shown here.
    return result.isSuccess
  }
}
