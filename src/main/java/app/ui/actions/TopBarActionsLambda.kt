/*
 * Draws the conversation top bar's overflow button and its dropdown menu. menuExpanded is shared
 * by three parts: remembered BooleanStateSetter objects for the button and for dismissal, and the
 * menu items, which MenuSlotLambda builds as kind 0 with the conversation, onMenuAction and
 * pickerState.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.ConversationDetail

class TopBarActionsLambda(
    @JvmField val menuExpanded: MutableState<Boolean>,
    @JvmField val conversation: State<ConversationDetail?>,
    @JvmField val onMenuAction: Function1<*, *>,
    @JvmField val pickerState: MutableState<*>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Box {
            // It is remembered with no keys, so it keeps the menuExpanded instance from the first
            // composition.
            val openMenu = remember { BooleanStateSetter(5, menuExpanded) }
            val value = conversation.value
            // The button is disabled while the conversation is null or has no participant.
            IconButton(openMenu, enabled = value?.participant != null) {
                Icon(Icons.Default.MoreVert, "更多")
            }
            val dismissMenu = remember { BooleanStateSetter(6, menuExpanded) }
            // The menu is shown only while menuExpanded is true, and it is at least 160dp wide.
            DropdownMenu(menuExpanded.value, dismissMenu, Modifier.widthIn(min = 160.dp)) {
                MenuSlotLambda(conversation, onMenuAction, menuExpanded, pickerState, 0)(this)
            }
        }
    }
}
