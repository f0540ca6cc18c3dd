/*
 * Lays out the trailing actions of the user profile top bar inside a Row. Nothing is shown when
 * the bar is hidden or the profile is banned, and only a retry button is shown in retry mode.
 * Otherwise it shows add-friend and favorite buttons once the profile has loaded without error,
 * then a send button and a dropdown menu. The caller owns the many MutableState flags; this class
 * reads only actionEnabled, addFriendEnabled and showFriendMenu, and passes the rest on to the
 * click actions and the menu content.
 */
package ui.userprofile

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.react.viewmodel.UserProfileViewModel

import app.auth.ActionLauncher
import app.state.UserProfileUiState
import kotlinx.coroutines.CoroutineScope

class UserProfileTopBar(
    private val isHidden: Boolean,
    private val onRetryClick: () -> Unit,
    private val uiState: State<UserProfileUiState>,
    private val scope: CoroutineScope,
    private val sessionState: State<*>,
    private val context: Context,
    private val userId: String,
    private val onItemClick: (Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val viewModel: UserProfileViewModel,
    private val actionEnabled: MutableState<Boolean>,
    private val showAvatarError: MutableState<Boolean>,
    private val menuExpanded: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>,
    private val bannerVisible: MutableState<Boolean>,
    private val addFriendEnabled: MutableState<Boolean>,
    private val requestState: MutableState<Boolean>,
    private val menuAnchor: MutableState<Boolean>,
    private val errorVisible: MutableState<Boolean>,
    private val showFriendMenu: MutableState<Boolean>,
    private val onSendClick: (Any?, Any?) -> Unit,
    private val onMenuAction: (Any?, Any?) -> Unit,
    private val reportState: MutableState<Boolean>,
    private val blockState: MutableState<Boolean>,
    private val muteState: MutableState<Boolean>,
    private val photoState: MutableState<Boolean>,
    private val profileLoadState: MutableState<Boolean>,
    private val friendStateA: MutableState<Boolean>,
    private val friendStateB: MutableState<Boolean>,
    private val friendStateC: MutableState<Boolean>,
    private val friendStateD: MutableState<Boolean>,
    private val friendStateE: MutableState<Boolean>,
    private val friendStateF: MutableState<Boolean>,
    private val friendStateG: MutableState<Boolean>,
) {
    @Composable
    fun RowScope.Content() {
        // Each early return leaves the row empty; a null profile does not count as banned.
        if (isHidden) {
            return
        }
        val profile = uiState.value.profile
        if (profile?.isBanned == true) {
            return
        }
        // Retry mode replaces every other action, including the send button and the menu.
        if (uiState.value.showTextButton) {
            TextButton(onClick = onRetryClick, content = ComposableSingletons.retryLabel)
            return
        }
        // The add-friend and favorite buttons need a finished, error-free load; the send button
        // and the menu that follow are shown whatever the loading state.
        if (!uiState.value.isLoading && !uiState.value.hasError) {
            // The action is rebuilt only when one of the listed keys changes; the state holders
            // and the view model it also receives are not keys.
            val addFriendButtonClick = remember(uiState, scope, sessionState, context, userId, onItemClick, onDismiss) {
                LoadProfileAction(actionEnabled, uiState, scope, context, showAvatarError, sessionState, menuExpanded, dialogVisible, sheetVisible, bannerVisible, userId, onItemClick, onDismiss)
            }
            // The button is disabled while actionEnabled is true, so the flag's meaning is
            // inverted relative to its name.
            ActionButton(onClick = addFriendButtonClick, enabled = !actionEnabled.value, icon = ComposableSingletons.addFriendIcon)
        }
        Spacer(modifier = Modifier.width(8.dp))
        if (!uiState.value.isLoading && !uiState.value.hasError) {
            val favoriteIconClick = remember(scope, viewModel, userId, context, uiState, sessionState) {
                ActionLauncher(scope, addFriendEnabled, viewModel, userId, context, uiState, requestState, sessionState, menuAnchor, errorVisible)
            }
            // Likewise, the button is disabled while addFriendEnabled is true; the icon reads the
            // same uiState to draw itself.
            ActionButton(onClick = favoriteIconClick, enabled = !addFriendEnabled.value) {
                FavoriteIcon(profileState = uiState)
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // With no keys this action is created once and keeps the showFriendMenu holder it first
        // received for the life of the composition.
        val sendIconClick = remember {
            FlagResetAction(7, showFriendMenu)
        }
        ActionButton(onClick = sendIconClick, icon = ComposableSingletons.sendIcon)
        Spacer(modifier = Modifier.width(8.dp))
        // Reading the value here subscribes this content to the flag, so any write to
        // showFriendMenu recomposes the menu open or closed.
        val friendMenuExpanded = showFriendMenu.value
        // Built once, like the send action, from the same flag holder but with its own argument.
        val menuDismiss = remember {
            FlagResetAction(8, showFriendMenu)
        }
        // The menu is at least 160dp wide; its content receives showFriendMenu together with the
        // report, block, mute, photo, profile-load and friend flags.
        DropdownMenu(
            expanded = friendMenuExpanded,
            onDismissRequest = menuDismiss,
            modifier = Modifier.widthIn(min = 160.dp),
            content = {
                UserProfileMenuContent(context, uiState, onSendClick, userId, sessionState, onDismiss, onMenuAction, scope, showFriendMenu, reportState, blockState, muteState, photoState, profileLoadState, friendStateA, friendStateB, friendStateC, friendStateD, friendStateE, friendStateF, friendStateG)
            }
        )
    }
}
