package ui.userprofile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.data.model.Profile
import com.weather.react.managers.AppConfigManager
import user.AppConstants

/**
 * Performs the full chat-start permission tree for [profile] on behalf of the
 * currently signed-in session.
 *
 * Checks the recipient's acceptance flag, the sender requirements set by the
 * recipient (checked against the signed-in user's own profile), membership and
 * the free-chat distance, then either shows the matching notice or opens the
 * conversation. [runOnActive] is handed to the membership notice.
 */
internal suspend fun ProfileChatPermissionCheck(
    profile: Profile,
    context: Context,
    onInboxBlocked: MutableState<Boolean>,
    chatLoading: MutableState<Boolean>,
    membershipStatus: State<MembershipStatusResponse?>,
    showFaceRequiredInbox: MutableState<Boolean>,
    showAvatarRequiredInbox: MutableState<Boolean>,
    showPhotoRequiredInbox: MutableState<Boolean>,
    showMembershipRequiredInbox: MutableState<Boolean>,
    pseudoGestureProfileId: String,
    onChatResult: (String) -> Unit,
    runOnActive: () -> Unit
) {
    // Group 1 — recipient-side acceptance flag (earliest gate).
    if (!profile.allowReceiveMessage) {
        onInboxBlocked.value = true
        clearFlag(chatLoading); return
    }

    // Group 2 — sender-claim flags (only when the recipient demands one).
    val ms = membershipStatus.value
    // A missing membership status counts as not active.
    val active = ms?.let { if (it.isActive) 1 else 0 } ?: 0
    if (profile.allowOnlyAvatarContainsPersonMessage
        || profile.allowOnlyAvatarSelfDeclaredMessage
        || profile.allowOnlyHasPhotosMessage) {
        val myId = AppConstants.userId
        // With no signed-in user id, the sender-claim checks are skipped and the flow goes on to
        // the membership gate.
        if (myId != null) {
            try {
                // A failed response or any exception stops the flow with an error toast.
                val r = RetrofitClient.apiService.getUserProfile(myId); if (r.success && r.data != null) {
                    val me = r.data
                    // Either a face or a body in the avatar meets the person requirement.
                    if (profile.allowOnlyAvatarContainsPersonMessage
                        && !me.isAvatarContainsFace
                        && !me.isAvatarContainsBody
                    ) { showFaceRequiredInbox.value = true; clearFlag(chatLoading); return }
                    if (profile.allowOnlyAvatarSelfDeclaredMessage
                        && !me.isAvatarSelfDeclared
                    ) { showAvatarRequiredInbox.value = true; clearFlag(chatLoading); return }
                    if (profile.allowOnlyHasPhotosMessage && me.photos.isNullOrEmpty()) {
                        showPhotoRequiredInbox.value = true; clearFlag(chatLoading); return
                    }
                } else {
                    ToastManager.showError(context, "获取用户信息失败")
                    clearFlag(chatLoading); return
                }
            } catch (e: Exception) {
                ToastManager.showError(context, "获取用户信息失败")
                clearFlag(chatLoading); return
            }
        }
    }

    // Group 3 — membership gate.
    if (profile.allowOnlyMemberMessage && active == 0) {
        clearFlag(chatLoading)
        showMembershipRequiredInbox.value = true
        return
    }

    // Group 4 — distance / free-chat-distance tree.
    val configManager = AppConfigManager.holder.get()
    if (profile.distance != null) {
        val d = profile.distance.toDouble()
        // Distance is divided by 1000 to compare with a km limit, which falls back to 5 when no
        // config is loaded. For example, 4800 gives 4.8 km, which is within 5, so the chat opens.
        val freeKm = (configManager.config.value as AppConfigResponse?)?.freeChatWithinDistanceKm ?: 5
        if ((d / 1000.0) <= freeKm) {
            // Inside the free distance the conversation opens whatever the membership, and loading
            // stays on until the callback clears it.
            createConversation(context, pseudoGestureProfileId, onChatResult) { clearFlag(chatLoading) }
            return
        }
        // Loading is cleared before the toast. Members then set it again at the next step.
        clearFlag(chatLoading)
        if (active != 1) {
            // The toast's action runs runOnActive.
            ToastManager.showWarning(
                context,
                "距离${freeKm}公里外的私聊需开通会员",
                1000L, true
            ) { runOnActive() }; return
        }
        chatLoading.value = true
        createConversation(context, pseudoGestureProfileId, onChatResult) { clearFlag(chatLoading) }
        return
    }
    
    // Group 4b — no distance info available.
    clearFlag(chatLoading)
    if (active != 1) {
        ToastManager.showWarning(context, "发起私聊需开通会员", 1000L, true) { runOnActive() }
        return
    }
    chatLoading.value = true
    createConversation(context, pseudoGestureProfileId, onChatResult) { clearFlag(chatLoading) }
}
