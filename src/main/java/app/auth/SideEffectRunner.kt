/*
 * Runs one of several side effects chosen by an integer branch, with its inputs passed as four
 * untyped slots that each branch casts to the types it expects. A caller must pair each branch
 * number with arguments in the exact order that branch reads them, or execute fails with a
 * ClassCastException. The branches cover requesting an SMS code with a cooldown, restoring chat
 * text, reloading nearby profiles, passing UI-state errors to ActionSuspendLambda with a snackbar
 * host, setting onboarding flags, routing the navigation graph, and starting a chat once a profile
 * is loaded.
 */
package app.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.core.ToastManager
import app.launch.NavGraphAction
import app.util.formatException
import app.state.AsyncState
import app.state.BlockedUsersUiState
import app.state.LoadingState
import app.state.MembershipPurchasesUiState
import app.state.NearbyProfilesLoader
import app.state.OrdersUiState
import app.state.ProfileUiState
import app.state.MyReportsUiState
import app.state.UserProfileUiState
import app.tasks2.ActionSuspendLambda
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.BlockedUsersViewModel
import com.weather.react.viewmodel.ChatDetailViewModel
import com.weather.react.viewmodel.MembershipPurchasesViewModel
import com.weather.react.viewmodel.MyReportsViewModel
import com.weather.react.viewmodel.NearbyViewModel
import com.weather.react.viewmodel.OrdersViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * first through fourth have no fixed meaning of their own. Each branch of execute decides what
 * they hold.
 */
class SideEffectRunner(
    val branch: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) {
    suspend fun execute() {
        // Any branch value outside 0 to 8 falls through to the last case, which expects a
        // two-String function in first.
        when (branch) {
            0 -> {
                val viewModel = first as AuthViewModel
                val context = second as Context
                val phoneState = third as MutableState<String>
                val cooldown = fourth as MutableIntState

                try {
                    viewModel.requestSmsCode(phoneState.value)
                    // The cooldown is set to 60 only after the request returns normally. If the
                    // request fails, the cooldown keeps its earlier value.
                    cooldown.intValue = 60
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other exception becomes an error toast built from a fixed message prefix
                    // and the formatted exception.
                    ToastManager.showError(context, formatException("发送验证码失败", e))
                }
            }

            1 -> {
                val raw = first as String
                val viewModel = second as ChatDetailViewModel
                val state = third as MutableState<String>
                val emojiVisible = fourth as MutableState<Boolean>

                // Copies the raw text into the input state and shows the emoji panel, then clears
                // the view model's pendingText once its value has been handed over.
                state.value = raw
                emojiVisible.value = true
                viewModel.pendingText.set(null)
            }

            2 -> {
                val viewModel = first as NearbyViewModel
                val isActive = second as State<Boolean>
                val permissionGranted = third as MutableState<Boolean>
                val locationState = fourth as State<AsyncState>
                // A reload needs all three conditions: the screen is active, permission is
                // granted, and the passed location state is not loading. The view model's own
                // mutableLocation is then checked as well.
                if (isActive.value && locationState.value !is LoadingState && permissionGranted.value) {
                    val location = viewModel.mutableLocation.value
                    if (location !is LoadingState) {
                        val next = viewModel.mutableEnabled
                        if (next.value) {
                            // The load is launched on viewModelScope, not a caller scope, and only
                            // while mutableEnabled is true.
                            viewModel.viewModelScope.launch(block = NearbyProfilesLoader(viewModel, 1))
                        }
                    }
                }
            }

            3 -> {
                // Branches 3 to 6 share one shape. Each reads the current error from its UI state
                // and, only when it is non-null, launches an ActionSuspendLambda with the snackbar
                // host, the error, that screen's view model and a per-screen integer from 14 to
                // 17. A null error launches nothing.
                val error = (first as State<BlockedUsersUiState>).value.error
                if (error != null) {
                    (second as CoroutineScope).launch(
                        block = ActionSuspendLambda(
                            third as SnackbarHostState,
                            error,
                            fourth as BlockedUsersViewModel,
                            null,
                            14
                        )
                    )
                }
            }

            4 -> {
                val error =
                    (first as State<MembershipPurchasesUiState>).value.error
                if (error != null) {
                    (second as CoroutineScope).launch(
                        block = ActionSuspendLambda(
                            third as SnackbarHostState,
                            error,
                            fourth as MembershipPurchasesViewModel,
                            null,
                            15
                        )
                    )
                }
            }

            5 -> {
                val error = (first as State<MyReportsUiState>).value.error
                if (error != null) {
                    (second as CoroutineScope).launch(
                        block = ActionSuspendLambda(
                            third as SnackbarHostState,
                            error,
                            fourth as MyReportsViewModel,
                            null,
                            16
                        )
                    )
                }
            }

            6 -> {
                val error = (first as State<OrdersUiState>).value.error
                if (error != null) {
                    (second as CoroutineScope).launch(
                        block = ActionSuspendLambda(
                            third as SnackbarHostState,
                            error,
                            fourth as OrdersViewModel,
                            null,
                            17
                        )
                    )
                }
            }

            7 -> {
                val loggedIn = first as State<Boolean>
                val onboardingState = second as State<ProfileUiState>
                val onboardingDeferred = third as MutableState<Boolean>
                val onboardingHandled = fourth as MutableState<Boolean>

                // There are three outcomes. When logged in with a profile, onboardingDeferred
                // becomes true unless hasCompletedOnboarding is true, so a null flag counts as
                // incomplete. When logged in with no profile and not loading, it is cleared. When
                // logged out or still loading, both flags stay as they are. Each path that writes
                // the flags resets onboardingHandled to false.
                if (loggedIn.value && onboardingState.value.profile != null) {
                    val profile = onboardingState.value.profile
                    if (profile?.hasCompletedOnboarding != true) {
                        onboardingDeferred.value = true
                        onboardingHandled.value = false
                    } else {
                        onboardingDeferred.value = false
                        onboardingHandled.value = false
                    }
                } else if (loggedIn.value && !onboardingState.value.isLoading) {
                    onboardingDeferred.value = false
                    onboardingHandled.value = false
                }
            }

            8 -> {
                val navController = first as NavHostController
                val hasToken = second as State<Boolean>
                val launchPending = third as MutableState<Boolean>
                val showOnboarding = fourth as MutableState<Boolean>
                // No navigation happens at all while launchPending is true.
                if (!launchPending.value) {
                    // Routes are chosen in priority order: no token leads to login, then
                    // showOnboarding leads to onboarding, otherwise main. Each navigate is skipped
                    // when the current route already matches. For example, with a token,
                    // showOnboarding false and the current route "onboarding", this navigates to
                    // "main".
                    val current = navController.currentBackStackEntry?.destination?.route
                    if (!hasToken.value) {
                        if (current != "login") {
                            navController.navigate(
                                "login",
                                NavGraphAction(0) as NavOptionsBuilder.() -> Unit)
                        }
                    } else if (showOnboarding.value) {
                        if (current != "onboarding") {
                            navController.navigate(
                                "onboarding",
                                NavGraphAction(1) as NavOptionsBuilder.() -> Unit)
                        }
                    } else if (current != "main") {
                        navController.navigate(
                            "main",
                            NavGraphAction(2) as NavOptionsBuilder.() -> Unit)
                    }
                }
            }

            else -> {
                // 9
                val onChatStart = first as (String, String) -> Unit
                val userId = second as String
                val chatStartPending = third as MutableState<Boolean>
                val userProfileState = fourth as State<UserProfileUiState>
                // The chat starts only when the pending flag is set and the profile has loaded,
                // and the null check makes the !! below hold. Clearing the flag afterwards means
                // later runs do not call onChatStart again.
                if (chatStartPending.value && userProfileState.value.profile != null) {
                    onChatStart(userId, userProfileState.value.profile!!.nickname)
                    chatStartPending.value = false
                }
            }
        }
    }
}
