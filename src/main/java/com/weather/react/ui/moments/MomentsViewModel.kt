package com.weather.react.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import android.content.Context
import app.moments.ui.LikeMomentAction
import app.moments.ui.MomentsLoadCoroutine
import app.moment.MomentRepository2
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.MomentUser
import java.time.Instant
import user.AppConstants
import app.moments.ui.MomentsUiState
import app.moment.SocialRequestRunner

class MomentsViewModel : ViewModel() {
  val repository: SocialRequestRunner
  val mutableState: MutableStateFlow<MomentsUiState>
  val state: StateFlow<MomentsUiState>
  /**
   * Page counter starting at 1; this class has no reset path for it.
   */
  var page: Int
  init {
    this.repository = SocialRequestRunner.getInstance()
    this.mutableState = MutableStateFlow(MomentsUiState(emptyList(), false, false, true, null))
    this.state = mutableState
    this.page = 1
  }
  fun loadMoments() {
    // Returns early while a load is running, so repeated calls never overlap.
    if (mutableState.value.isLoading) {
      return
    }
    viewModelScope.launch { MomentsLoadCoroutine(0, this@MomentsViewModel).run() }
  }
  /** Reloads the first page. */
  fun refresh() {
    loadMoments()
  }
  /** Appends the next page while more remain and no load is running. */
  fun loadMore() {
    val current = mutableState.value
    if (current.isLoading || current.isLoadingMore || !current.hasMore) {
      return
    }
    viewModelScope.launch { MomentsLoadCoroutine(1, this@MomentsViewModel).run() }
  }
  /** Likes or unlikes the moment (optimistic, rolled back on failure). */
  suspend fun likeMoment(context: Context, momentId: String) {
    LikeMomentAction(this, momentId).invoke()
  }
  /** The moment the comment bar writes to. */
  var selectedMoment: Moment? = null
  /** The comment bar's token argument; the request itself is signed by the API client. */
  val userToken: String? get() = null
  /** Adds a comment and shows it under the moment; true when the server took it. */
  suspend fun submitComment(token: String?, momentId: String, content: String, replyToId: String?): Boolean {
    val result = MomentRepository2.getInstance().addComment(momentId, content, replyToId)
    result.onSuccess { commentId ->
      val mine = MomentComment(commentId, content, AppConstants.userId.orEmpty(),
        MomentUser(AppConstants.userId, AppConstants.nickname ?: "我", AppConstants.avatar), null, Instant.now().toString())
      mutableState.value = mutableState.value.copy(moments = mutableState.value.moments.map {
        if (it.id == momentId) it.copy(comments = it.comments.orEmpty() + mine, commentCount = (it.commentCount ?: 0) + 1) else it
      })
    }
    return result.isSuccess
  }
}
