/*
 * Draws the friend list from a `State` snapshot as one rounded, bordered card, with one
 * `FriendRow` per friend and dividers between rows. Each row's accept and reject callbacks first
 * store that friend in the caller's `acceptState` or `removeState`. They then invoke whatever
 * action is held in `acceptAction` or `removeAction` at that moment, so the caller can set or
 * replace those actions at any time.
 */
package ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.Friend

/**
 * 好友列表卡片：逐个显示好友行，相邻两行之间加一条左侧缩进 84dp 的 0.5dp 分隔线。
 */
@Composable
internal fun FriendListItemContent2(
    friendsState: State<FriendListUiState>,
    onFriendClick: (Friend) -> Unit,
    acceptState: MutableState<Friend?>,
    acceptAction: MutableState<((Friend) -> Unit)?>,
    removeState: MutableState<Friend?>,
    removeAction: MutableState<((Friend) -> Unit)?>,
) {
    // The same radius feeds both the background and the border shapes so their corners line up.
    val tgRadius = 12f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.cardColor(), RoundedCornerShape(tgRadius.dp))
            .then(
                Modifier.border(
                    width = 0.5.dp,
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(tgRadius.dp),
                )
            )
            .padding(12.dp)
    ) {
        // Reading `friendsState.value` here ties recomposition to that state. With an empty list,
        // only the empty padded card is drawn.
        friendsState.value.friends.forEachIndexed { index, f ->
            FriendRow(
                friend = f,
                onClick = { onFriendClick(f) },
                onAccept = { acceptState.value = f; acceptAction.value?.invoke(f) },
                onReject = { removeState.value = f; removeAction.value?.invoke(f) },
            )
            // Dividers go only between rows. With 3 friends, indices 0 and 1 get one and index 2
            // does not, so no divider trails the last row.
            if (index < friendsState.value.friends.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 84.dp),
                    thickness = 0.5.dp,
                    color = ThemeColors.dividerColor(),
                )
            }
        }
    }
}
