/*
 * Fills a lazy list from the friends state, with the header row calling onHeaderClick. The four
 * mutable states and onFriendAction are passed unchanged to the friend list item.
 */
package ui.friends

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.data.model.Friend

// 列表内容：先放顶部条目，有数据时显示列表，否则显示空状态
class FriendsListContent(private val onHeaderClick: () -> Unit, private val headerState: State<*>, private val friendsState: State<FriendListUiState>, private val onFriendAction: (Any?) -> Unit, private val firstState: MutableState<Friend?>, private val secondState: MutableState<((Friend) -> Unit)?>, private val thirdState: MutableState<Friend?>, private val fourthState: MutableState<((Friend) -> Unit)?>) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item { FriendRequestsEntryRow(onHeaderClick) }
        // The branch reads friendsState when the list content is built, and all friends go into
        // one item rather than one item per friend.
        if (friendsState.value.friends.isNotEmpty()) {
            scope.item { FriendListItemContent2(friendsState, onFriendAction, firstState, secondState, thirdState, fourthState) }
        } else {
            scope.item { with(EmptyFriendsItem) { invoke() } }
        }
    }
}
