/*
 * Handles a click by doing one of four things chosen by an integer code, all sharing one untyped
 * MutableState whose expected content depends on that code. Code 0 writes false and shows a
 * success toast, 1 writes the formatted clipboard text, 2 reads a link string from the state and
 * opens it, and any other code shows an info toast and passes the state to setRefreshFlag as a
 * boolean state.
 */
package app.tasks2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import app.membership.formatGiftCardCode
import ui.userprofile.setRefreshFlag

// 按钮点击
class ClickAction(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                state.value = false
                ToastManager.showSuccess(context, "绑定成功")
            }
            1 -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A missing clip or a clip with no text becomes an empty string before formatting.
                val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                state.value = text.formatGiftCardCode()
            }
            2 -> {
                try {
                    // A value that is not a String fails the cast and, like an intent no activity
                    // can handle, ends in the error toast.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.value as String)))
                } catch (e: Exception) {
                    ToastManager.showError(context, "无法打开链接")
                }
            }
            else -> {
                ToastManager.showInfo(context, "已发送加好友申请，请等待")
                // The unchecked cast holds only if this action was built with a boolean state.
                @Suppress("UNCHECKED_CAST")
                setRefreshFlag(state as MutableState<Boolean>, false)
            }
        }
    }
}
