/*
 * Text for a friend-limit dialog: it names the limited user when isMyLimit is true, otherwise it
 * suggests gifting membership.
 */
package ui.friends

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LimitMessageText(
    private val limitTargetUser: MutableState<Pair<String, String>?>,
    private val isMyLimit: Boolean,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // When isMyLimit is true, limitTargetUser must already hold a pair, or the !! throws.
        Text(
            text = if (isMyLimit) {
                "${limitTargetUser.value!!.second} 的朋友数量已达上限"
            } else {
                "对方的朋友数量已达上限，您可以赠送会员帮助TA扩展朋友数量"
            }
        )
    }
}
