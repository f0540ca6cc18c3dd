/*
 * Two suspend helpers update membership screen state that the caller owns and passes in as Compose
 * state objects. One scrolls a horizontal tier list so the selected tier's card sits centered in
 * the viewport. The other fetches the next page of a moment's comments and appends only the ones
 * not already shown.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import app.core.ToastManager
import kotlinx.coroutines.delay
import app.moment.MomentRepository2
import com.weather.react.data.model.MembershipTier
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment

internal suspend fun scrollToTier(
  selectedTier: MutableState<MembershipTier?>,
  listState: LazyListState,
  context: Context,
  tiers: MutableState<List<MembershipTier>>
) {
  // 选中套餐后自动滚动到中间位置
  val currentSelectedTier = selectedTier.value ?: return
  // Tiers are matched by type rather than by instance, and a result of -1 (tier not in the list)
  // skips the scroll entirely.
  val selectedIndex = tiers.value.indexOfFirst { it.type == currentSelectedTier.type }

  if (selectedIndex >= 0) {
    // 延迟 100ms 后再滚动
    delay(100)
    // Converts the fixed 160dp card width to pixels, so at density 3 it is 480.
    val itemWidth = (160.dp.value * context.resources.displayMetrics.density).toInt()
    val screenWidth = listState.layoutInfo.viewportSize.width
    // A negative offset starts the item inside the viewport, so a 1080px viewport with a 480px
    // item gives -300, which leaves 300px on each side.
    val centerOffset = -((screenWidth - itemWidth) / 2)
    listState.scrollToItem(selectedIndex, centerOffset)
  }
}

internal suspend fun loadMoreComments(
  moment: Moment, isLoadingMore: MutableState<Boolean>,
  currentPage: MutableIntState, comments: SnapshotStateList<MomentComment>,
  hasMore: MutableState<Boolean>,
  context: Context
) {
  isLoadingMore.value = true
  // The page counter moves to nextPage only inside onSuccess, so a failed request asks for the
  // same page again on the next call.
  val nextPage = currentPage.intValue + 1
  MomentRepository2.getInstance()
    .getComments(moment.id, nextPage)
    .onSuccess { (newComments, _, newHasMore) ->
      currentPage.intValue = nextPage
      hasMore.value = newHasMore
      // 使用 HashSet 去重
      val existingIds = comments.map { it.id }.toHashSet()
      newComments.forEach { comment ->
        if (existingIds.add(comment.id)) {  // add 返回 true 表示不重复
          comments.add(comment)
        }
      }
    }
    .onFailure { e ->
      ToastManager.showError(context, e.message ?: "加载更多评论失败")
    }
  // Cleared after whichever branch ran, so the loading flag does not stay set after a failure.
  isLoadingMore.value = false
}
