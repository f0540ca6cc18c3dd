/*
 * Shows a badge shifted 4 dp to the left only while the observed count is above zero, with
 * FriendsBadgeComposable drawing its content.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.friends.FriendsBadgeComposable

// 消息图标小红点。
class MessagesBadgeContent(private val badgeCount: State<Int>) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val count = badgeCount.value
        // A zero or negative count draws nothing, and reading the value makes this recompose
        // whenever the count changes.
        if (count > 0) {
            Badge(modifier = Modifier.offset(x = (-4).dp)) {
                FriendsBadgeComposable(badgeCount, 7).invoke(this, currentComposer, 0)
            }
        }
    }
}
