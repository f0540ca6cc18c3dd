/*
 * Runs one block, unblock or invisibility action on a target user, chosen by type, then shows the
 * outcome in a short toast.
 */
package ui.userprofile

import android.content.Context
import android.widget.Toast
import com.weather.react.viewmodel.UserProfileViewModel

suspend fun UserProfileActionCoroutine(
    viewModel: UserProfileViewModel,
    targetUserId: String,
    context: Context,
    type: Int
) {
    // Types 0 and 2 both unblock, 1 adds and 3 removes invisibility, and any other value, such as
    // 7, blocks.
    val result = when (type) {
        0 -> viewModel.unblockUser(targetUserId)
        1 -> viewModel.toggleInvisibleToUser(targetUserId, "add")
        2 -> viewModel.unblockUser(targetUserId)
        3 -> viewModel.toggleInvisibleToUser(targetUserId, "remove")
        else -> viewModel.blockUser(targetUserId)
    }
    // Success text follows the same type codes, so 0 and 2 differ only in wording; a failure with
    // a null message falls back to a fixed text.
    result.onSuccess { val msg = when (type) { 0 -> "已取消拉黑"
        1 -> "已对其隐身"
        2 -> "已解除拉黑"
        3 -> "已取消隐身"
        else -> "已拉黑" }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }.onFailure { error ->
        Toast.makeText(context, error.message ?: "操作失败", Toast.LENGTH_SHORT).show()
    }
}
