/*
 * A suspend function object whose invoke branches on kind to run one of five screen side effects,
 * with the untyped context, primary, secondary and tertiary slots cast to different types in each
 * branch and resultState used as the output. Kind 0 asks the reward ad manager to ensure an ad is
 * loaded, kind 1 launches MomentState in a given scope, kind 2 renders a profile QR code, kind 3
 * reloads profile, user and membership data when a flag is set, and any other kind reacts to the
 * auth state. Slot values must match the chosen branch's casts, or invoke throws
 * ClassCastException.
 */
package ui.membership

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.actions.AdLoadCallback
import ads.RewardAdManager
import app.auth.MultiActionLauncher
import app.core.ToastManager.showError
import app.core.ToastManager.showSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.qrcode.AvatarLoader
import app.state.AuthState
import app.state.AuthStateCodeSent
import app.state.ErrorState
import app.state.SuccessResult
import com.weather.react.MainActivity
import com.weather.react.services.MembershipService
import com.weather.react.ui.membership.AdViewHistoryViewModel
import com.weather.react.viewmodel.ProfileViewModel
import com.weather.react.viewmodel.UserViewModel

// Shared coroutine body for several screen effects; [kind] selects which one runs.
class ScreenEffectLambda(
    val kind: Int,
    val context: Any?,
    val resultState: MutableState<Any?>,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        when (kind) {
            0 -> {
                val adManager = primary as RewardAdManager
                val context = context as Context
                val activity = secondary as Activity
                val viewModel = tertiary as AdViewHistoryViewModel
                val resultState = resultState
                // The launcher and the load callback both receive resultState, so either one can
                // write the outcome back to the screen.
                adManager.ensureLoaded(
                    context,
                    MultiActionLauncher(adManager, activity, resultState, context, viewModel, 6),
                    AdLoadCallback(context, resultState, 1) as (String) -> Unit
                )
            }
            1 -> {
                val scope = primary as CoroutineScope
                val context = context as Context
                // Generic types are erased, so these casts check only for MutableState; a wrong
                // element type fails later, when the value is read.
                val setShowDayLogin = secondary as MutableState<Boolean>
                val setCheckingDayLogin = tertiary as MutableState<Boolean>
                scope.launch(
                    block = MomentState(
                        context,
                        resultState,
                        setShowDayLogin,
                        setCheckingDayLogin,
                        null,
                        0
                    )
                )
            }
            2 -> {
                val id = primary as String
                val colors = secondary as List<Color>
                val index = tertiary as MutableIntState

                // Throws if the index state is out of range; with three colours, an index of 3
                // fails here.
                val color = colors[index.intValue]
                val ctx = context as Context
                // The QR content is the profile link with the id appended, drawn in the selected
                // colour, and the generated result replaces resultState's value.
                resultState.value = AvatarLoader.generateQrCode(
                    ctx,
                    "https://app.example/profile/$id",
                    color
                )
            }
            3 -> {
                val activity = primary as MainActivity
                // In this branch the context slot holds the membership service rather than a
                // Context, and resultState serves as the rewarded-ad flag.
                val membershipService = context as MembershipService
                val adFree = (secondary as State<Boolean>).value
                val showRewardedAd = resultState
                val isLoadingAd = tertiary as MutableState<Boolean>
                // If the flag is false, both the loading and rewarded-ad flags are cleared, and no
                // data is reloaded.
                if (adFree) {
                    showRewardedAd.value = true
                    val profileVM = activity.lazyHelper.value as ProfileViewModel
                    profileVM.loadProfile(false)
                    val userVM = UserViewModel.getInstance()
                    userVM.loadUser()
                    membershipService.load()
                } else {
                    isLoadingAd.value = false
                    showRewardedAd.value = false
                }
            }
            else -> {
                val context = context as Context
                val onConfirm = primary as () -> Unit
                val authState = secondary as State<AuthState>
                val resendCountdown = tertiary as MutableIntState
                val setCodeSent = resultState
                // Only three auth states trigger work; any other state is ignored, so running this
                // effect again in an idle state has no effect.
                when (authState.value) {
                    is AuthStateCodeSent -> {
                        setCodeSent.value = true
                        // Sets the resend countdown back to 60 each time the code-sent state is
                        // observed.
                        resendCountdown.intValue = 60
                    }
                    is SuccessResult<*> -> {
                        showSuccess(context, "登录成功")
                        // The success toast is shown before onConfirm runs, so the toast's context
                        // is used while the current screen is still active.
                        onConfirm()
                    }
                    is ErrorState -> {
                        showError(context, (authState.value as ErrorState).message)
                    }
                    else -> {}
                }
            }
        }
    }
}
