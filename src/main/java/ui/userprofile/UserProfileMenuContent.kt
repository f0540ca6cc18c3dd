/*
 * Builds the entries of a user-profile dropdown menu: one friendship entry picked from the current
 * status, an optional invite entry, two entries whose labels come from friendState, and a report
 * entry. Every click handler is an action object made from the shared MutableState flags and
 * cached with remember. Entries with no keys, or with keys that stay equal, keep their first
 * action across recompositions. So the same state instances must be passed on every composition.
 */
package ui.userprofile

import android.content.Context
import android.content.pm.PackageManager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import app.auth.StateResetAction
import app.moments.ui.MomentActionLambda
import app.profile.ProfileCheckScope
import app.region.ThemeColors
import app.tasks2.ClickAction
import app.state.UserProfileUiState
import report.ui.ReportSubmitAction
import ui.actions.MenuStateAction
import ui.friends.MenuLabelFactory

/**
 * Holds read-only views of the profile UI state and the blocked flag, plus a set of MutableState
 * flags. The action objects built in invoke receive these flags. Because invoke is a member
 * extension on ColumnScope, it can only be called with an instance in scope inside a column-scoped
 * block, such as dropdown menu content.
 */
class UserProfileMenuContent(
    private val context: Context,
    private val friendState: State<UserProfileUiState>,
    private val onInvite: (String, String) -> Unit,
    private val inviteMessage: String,
    private val blockedState: State<Boolean>,
    private val onDismissRequest: () -> Unit,
    private val onReport: (String, String) -> Unit,
    private val friendRepository: ProfileCheckScope,
    private val expandedState: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val unfriendState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val toastState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
    private val progressState: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val snackbarState: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // When the status is null, the whole friendship entry and its divider are left out.
        val status = friendState.value.friendshipStatus
        if (status != null) {
            // The branch order decides precedence. An explicit false for canAddFriend wins even
            // when isFriend is true, and a null value falls through to the later checks.
            if (status.canAddFriend == false) {
                DropdownMenuItem(
                    text = ComposableSingletons.cannotAddFriendText,
                    onClick = remember { StateResetAction(expandedState, confirmState, 16) },
                    leadingIcon = ComposableSingletons.cannotAddFriendIcon
                )
            } else if (status.isFriend) {
                // This entry is disabled while the muted flag is set.
                DropdownMenuItem(
                    text = ComposableSingletons.friendText,
                    onClick = remember { StateResetAction(expandedState, unfriendState, 17) },
                    leadingIcon = ComposableSingletons.friendIcon,
                    enabled = mutedState.value.not()
                )
            } else if (status.hasPendingRequest) {
                // With enabled set to false, this entry cannot be tapped, so its action is built
                // but never fired by a click.
                DropdownMenuItem(
                    text = ComposableSingletons.pendingRequestText,
                    onClick = remember(context) { ClickAction(context, expandedState, 3) },
                    leadingIcon = ComposableSingletons.pendingRequestIcon,
                    enabled = false
                )
            } else {
                // The add-friend entry is enabled only when all three flags are false. For
                // example, once friendRequestSent is true it stays disabled even while the status
                // still reports no pending request.
                val reportEnabled = !mutedState.value && !friendState.value.addFriendInProgress &&
                    !friendState.value.friendRequestSent
                DropdownMenuItem(
                    text = ComposableSingletons.addFriendText,
                    onClick = remember(friendState, friendRepository, blockedState, context) {
                        // The remember keys are the values the action reads through friendState,
                        // friendRepository, blockedState and context. The other flags are captured
                        // from the first composition.
                        ReportSubmitAction(
                            expandedState,
                            friendState,
                            friendRepository,
                            context,
                            confirmState,
                            blockedState,
                            menuState,
                            toastState,
                            loadingState,
                            errorState,
                            resultState
                        )
                    },
                    leadingIcon = ComposableSingletons.addFriendIcon,
                    enabled = reportEnabled
                )
            }
            HorizontalDivider(thickness = 0.5f.dp, color = ThemeColors.dividerColor())
        }
        // Only offered when WeChat is installed
        val weChatInstalled = try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (weChatInstalled) {
            DropdownMenuItem(
                text = ComposableSingletons.weChatText,
                onClick = remember(friendState, onInvite, inviteMessage) {
                    // The invite entry and the report entry below use the same action type. They
                    // differ only in the callback (onInvite or onReport) and the last argument (0
                    // or 1).
                    NicknameSelectAction(expandedState, friendState, onInvite, inviteMessage, 0)
                },
                leadingIcon = ComposableSingletons.weChatIcon
            )
            HorizontalDivider(thickness = 0.5f.dp, color = ThemeColors.dividerColor())
        }
        // This entry is always shown. Its label and icon are recomputed from friendState rather
        // than taken from fixed singletons.
        DropdownMenuItem(
            text = MenuLabelFactory(friendState, 6),
            onClick = remember(friendState, blockedState, context, onDismissRequest) {
                MomentActionLambda(
                    context,
                    onDismissRequest,
                    expandedState,
                    friendState,
                    blockedState,
                    dismissState,
                    progressState
                )
            },
            leadingIcon = PrivacyIconLambda(friendState)
        )
        HorizontalDivider(thickness = 0.5f.dp, color = ThemeColors.dividerColor())
        // No divider follows this entry, so it sits directly above the report entry, which is
        // always last.
        DropdownMenuItem(
            text = MenuLabelFactory(friendState, 7),
            onClick = remember(friendState) {
                MenuStateAction(expandedState, friendState, sheetState, snackbarState, 9)
            },
            leadingIcon = BlockToggleIconContent(friendState)
        )
        DropdownMenuItem(
            text = ComposableSingletons.reportText,
            onClick = remember(friendState, onReport, inviteMessage) {
                NicknameSelectAction(expandedState, friendState, onReport, inviteMessage, 1)
            },
            leadingIcon = ComposableSingletons.reportIcon
        )
    }
}
