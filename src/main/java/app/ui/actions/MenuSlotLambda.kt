package app.ui.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Report
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

class MenuSlotLambda(
    @JvmField val payload: Any?,
    @JvmField val onAction: Function<*>,
    @JvmField val menuState: MutableState<*>,
    @JvmField val pickerState: MutableState<*>,
    @JvmField val kind: Int
) : @Composable (Any?) -> Unit {
    /**
     * kind 0 treats p1 as a ColumnScope for menu items; any other value treats it as a RowScope
     * for the top bar.
     */
    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> invokeMenu(p1 as ColumnScope)
            else -> invokeTopBar(p1 as RowScope)
        }
    }

    /**
     * Column slot of the overflow dropdown: a participant item, then an item that uses the shared
     * menu and picker states.
     */
    @Composable
    private fun invokeMenu(scope: ColumnScope) {
        val onMenuAction = onAction as Function1<*, *>
        val conversation = payload as State<*>
        // The picker action is rebuilt only when the conversation state or the callback
        // changes, so the click handler never holds a stale callback.
        val openProfile = remember(conversation, onMenuAction) {
            ParticipantSelectAction(menuState, conversation, onMenuAction)
        }
        DropdownMenuItem(
            text = { Text("查看主页") },
            onClick = openProfile,
            leadingIcon = { ProfileIconComposable.profileIcon.invoke(currentComposer, 0) },
        )
        // No key: the first instance always refers to the menuState and pickerState given then.
        val report = remember {
            {
                (menuState as MutableState<Any?>).value = false
                (pickerState as MutableState<Any?>).value = true
            }
        }
        DropdownMenuItem(
            text = { Text("举报") },
            onClick = report,
            leadingIcon = { Icon(Icons.Outlined.Report, null) },
        )
    }

    /**
     * Top-bar slot: the send action. Here payload must be a Function3 and onAction a Function0.
     */
    @Composable
    private fun invokeTopBar(scope: RowScope) {
        val onNavigate = onAction as Function0<Unit>
        val value = payload as Function3<*, *, *, *>
        // Keyed only on the send callback and the navigate action; the two states are stable
        // holders, so they are captured once.
        val send = remember(value, onNavigate) { SendLocationAction(menuState, value, onNavigate, pickerState) }
        // The send button is only enabled once a location has been picked
        TextButton(send, enabled = menuState.value != null) { Text("发送") }
    }
}
