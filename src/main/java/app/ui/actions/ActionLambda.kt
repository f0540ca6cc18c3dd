/*
 * Packs a small integer kind with two untyped values so that one Function0 class can stand in for
 * many UI callbacks. Calling invoke switches on kind and casts target and payload to the types
 * that branch expects. It then runs that branch's effect: forwarding an id to a callback, changing
 * Compose state, navigating, showing a toast or calling a view model. Most branches return Unit,
 * but kinds 4 and 19 return a Boolean, so a caller that reads the result must know which kind it
 * built.
 */
package app.ui.actions

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.core.ToastManager
import app.model.OnboardingStep
import app.state.UserProfileUiState
import app.ui.main.LabelItem
import com.weather.react.data.model.ConversationItem
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.Friend
import com.weather.react.data.model.FriendRequest
import com.weather.react.data.model.Location
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.MomentUser
import com.weather.react.data.model.SentFriendRequest
import com.weather.react.ui.membership.AdViewHistoryViewModel
import com.weather.react.ui.onboarding.OnboardingViewModel
import com.weather.react.viewmodel.AuthViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

/**
 * Callers must pair each kind with the target and payload types its branch casts to. A mismatch is
 * not caught at construction and only fails with ClassCastException once invoke runs.
 */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The callback receives latitude first and then longitude.
                val location = payload as Location
                (target as (Double, Double) -> Unit).invoke(location.latitude, location.longitude)
            }
            1 -> {
                val friend = payload as Friend
                (target as (String) -> Unit).invoke(friend.friendId)
            }
            2 -> {
                // An incoming request passes the sender's id, while kind 3 passes the recipient's
                // id of a request this user sent.
                val req = payload as FriendRequest
                (target as (String) -> Unit).invoke(req.fromUserId)
            }
            3 -> {
                val req = payload as SentFriendRequest
                (target as (String) -> Unit).invoke(req.toUserId)
            }
            4 -> {
                val anchorSearchFocused = target as State<Boolean>
                val isTyping = payload as State<Boolean>
                // True when exactly one of the two flags is set: focused and not typing gives
                // true, while both true gives false.
                return anchorSearchFocused.value != isTyping.value
            }
            5 -> {
                val item = target as LabelItem?
                val selectedLabel = payload as MutableState<LabelItem?>
                // A null item clears the selection.
                selectedLabel.value = item
            }
            6 -> {
                val navController = target as NavHostController
                val pendingMemberAction = payload as MutableState<Boolean>
                pendingMemberAction.value = false
                navController.navigate("membership")
            }
            7 -> {
                val conversation = payload as ConversationItem
                (target as (String) -> Unit).invoke(conversation.id)
            }
            8 -> {
                val anchorSearchFocused = target as State<Boolean>
                val isTyping = payload as MutableState<Boolean>
                // Typing is cleared only after the search field has lost focus; while it is
                // focused, the flag is left as it is.
                if (!anchorSearchFocused.value) isTyping.value = false
            }
            9 -> {
                val profile = target as CurrentProfileResponse
                val navigate = payload as (String) -> Unit
                // Nothing happens when the profile has no userId.
                profile.userId?.let { userId -> navigate(userId) }
            }
            10 -> {
                val context = target as Context
                val adViewHistoryViewModel = payload as AdViewHistoryViewModel
                ToastManager.showSuccess(context, "广告已关闭")
                adViewHistoryViewModel.loadHistory()
            }
            11 -> {
                val context = target as Context
                val onClose = payload as () -> Unit
                ToastManager.showSuccess(context, "发布成功")
                // The toast is shown before onClose runs.
                onClose.invoke()
            }
            12 -> {
                val moment = target as Moment
                val onMomentAvatarClick = payload as (String) -> Unit
                // Skipped when the moment has no user or that user has no id.
                moment.user?.id?.let(onMomentAvatarClick)
            }
            13 -> {
                val reply = target as MomentComment
                val replyToComment = payload as MutableState<String?>
                // Clears the reply target only if it points at this comment, so dismissing one
                // reply does not cancel a reply aimed at another comment.
                if (replyToComment.value == reply.id) {
                    replyToComment.value = null
                }
            }
            14 -> {
                val momentUser = target as MomentUser
                val onAvatarClick = payload as (String) -> Unit
                momentUser.id?.let(onAvatarClick)
            }
            15 -> {
                val moment = target as Moment
                val onMomentReplyReport = payload as (String, String, String?) -> Unit
                val user = moment.user
                // Reports only when the moment has a user with a non-null id; the nickname passed
                // along may still be null.
                if (user != null) {
                    val userId = user.id
                    if (userId != null) {
                        onMomentReplyReport(moment.id, userId, user.nickname)
                    }
                }
            }
            16 -> {
                val onReport = target as () -> Unit
                val onDismiss = payload as () -> Unit
                // onReport runs before onDismiss.
                onReport.invoke()
                onDismiss.invoke()
            }
            17 -> {
                val prefs = target as SharedPreferences
                val isFirstVisit = payload as MutableState<Boolean>
                // apply saves the flag in the background so it persists, while the state change
                // below updates the UI at once.
                prefs.edit().putBoolean("moments.hasViewedIntro", true).apply()
                isFirstVisit.value = false
            }
            18 -> {
                val viewModel = target as OnboardingViewModel
                val currentStep = payload as State<OnboardingStep>
                // Nothing is moved back while the observed step is AVATAR; otherwise the view
                // model's avatarState is stepped back.
                if (currentStep.value != OnboardingStep.AVATAR) {
                    // Step back to the previous onboarding step, if any
                    val stepState = viewModel.avatarState
                    val step = stepState.value
                    // At ordinal 2 the previous entry is entries[1]. At ordinal 0 there is no
                    // previous entry, so the state stays unchanged.
                    val previous = if (step.ordinal > 0) OnboardingStep.entries[step.ordinal - 1] else null
                    if (previous != null) {
                        stepState.value = previous
                    }
                }
            }
            19 -> {
                val listState = target as LazyGridState
                val hasMorePhotos = payload as State<Boolean>
                val layoutInfo = listState.layoutInfo
                val total = layoutInfo.totalItemsCount
                // When no items are visible, the last index counts as 0.
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // Asks for more within six items of the end: with 30 items and last visible index
                // 24, 24 >= 24 holds. With 0 items, 0 >= -6 also holds, so an empty grid asks for
                // more whenever hasMorePhotos is set.
                return lastVisible >= total - 6 && hasMorePhotos.value
            }
            20 -> {
                val onImagePreview = target as (List<String>, Int) -> Unit
                val uiState = payload as State<UserProfileUiState>
                val avatarUrl = uiState.value.profile?.avatar
                // Both null and empty avatar URLs skip the preview, and the non-null assertions
                // below depend on this check.
                if (!avatarUrl.isNullOrEmpty()) {
                    onImagePreview.invoke(listOf(uiState.value.profile!!.avatar!!), 0)
                }
            }
            21 -> {
                val authViewModel = target as AuthViewModel
                val navController = payload as NavHostController
                // Logout is launched on the view model's scope and is not awaited, so navigation
                // to login is requested before logout finishes.
                authViewModel.viewModelScope.launch { authViewModel.logout() }
                // Pops back-stack entries up to and including destination id 0 while navigating to
                // login.
                navController.navigate("login") { popUpTo(0) { inclusive = true } }
            }
            else -> {
                // Every kind not matched above, including negative values and values above 21,
                // lands here and requests an SMS code for the current phone input.
                val authViewModel = target as AuthViewModel
                val phoneInput = payload as MutableState<String>
                authViewModel.requestSmsCode(phoneInput.value)
            }
        }
        // Every branch except 4 and 19 reaches this return.
        return Unit
    }
}
