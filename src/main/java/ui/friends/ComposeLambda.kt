/*
 * Picks a composable body by the integer type and casts target to the class that body needs: a
 * prompt to reject a friend request, a label, a like toggle label, plain text, the main activity's
 * themed app root, or a toast. Type 4 feeds the theme preference, login state, membership and
 * profile into effects, then draws AppContent inside AppTheme. Any other type shows a toast, and a
 * target of the wrong class throws ClassCastException at the cast.
 */
package ui.friends

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.MutableState
import app.auth.SideEffectRunner
import app.ui.actions.InitialStateSupplier
import app.ui.actions.UiActionFunction
import app.ui.main.LabelItem
import app.launch.AppContent
import app.theme.AppTheme
import app.core.ToastConfig
import app.core.ToastView
import app.state.ProfileUiState
import com.weather.react.MainActivity
import com.weather.react.data.model.FriendRequest
import com.weather.react.data.model.Moment
import com.weather.react.data.model.SystemStatus
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.ProfileViewModel
import ads.ThemeMode
import ads.ThemeStore
import ads.WrappedFlow
import ads.dataStore
import ui.membership.ScreenEffectLambda

// Renders one of several composable bodies, chosen by type, for the given target.
class ComposeLambda(private val target: Any, private val type: Int) {
    @Composable
    operator fun invoke() {
        when (type) {
            0 -> {
                val request = target as FriendRequest
                // Falls back to the fixed name when the request has no user or the user has no
                // nickname.
                val name = request.user?.nickname ?: "该用户"
                Text("确定要拒绝来自 $name 的朋友申请吗？")
            }
            1 -> Text((target as LabelItem).label)
            // A null isLiked counts as not liked, so the label offers to like.
            2 -> Text(if ((target as Moment).isLiked == true) "取消点赞" else "点赞")
            3 -> Text(target.toString())
            4 -> {
                val activity = target as MainActivity
                // remember keeps the same store instance across recompositions.
                val themeStore = remember {
                    ThemeStore.getInstance(activity)
                }
                val context = themeStore.context
                // The state starts at SYSTEM until the data store emits, so the first frame
                // follows the system setting.
                val prefs = WrappedFlow(context.dataStore.data).collectAsState(ThemeMode.SYSTEM)
                val systemInDarkTheme = isSystemInDarkTheme()
                val authState = remember { mutableStateOf<SystemStatus?>(null) }
                val locationPermState = remember { mutableStateOf(true) }
                val onboardingDeferred = remember { mutableStateOf(false) }
                val navState = remember { mutableStateOf(true) }
                // The Unit key loads once while this stays in composition, writing into authState
                // and locationPermState.
                LaunchedEffect(Unit) { activity.loadSystemStatus(authState, locationPermState) }
                val authFlow = activity.authViewModel.isLoggedIn.collectAsState()
                val membershipService = remember { MembershipService.lock.load() }
                // Keyed on the login value, so the effect restarts whenever login changes.
                LaunchedEffect(authFlow.value as Boolean, ScreenEffectLambda(3, membershipService, navState as MutableState<Any?>, activity, authFlow, onboardingDeferred))
                val profileState = (activity.lazyHelper.value as ProfileViewModel).state.collectAsState()
                val profile = (profileState.value as ProfileUiState).profile
                // Reruns whenever the profile object changes.
                LaunchedEffect(profile) { SideEffectRunner(7, authFlow, profileState, onboardingDeferred, navState).execute() }
                // For example, LIGHT gives false even when the system is dark.
                val darkTheme = when (prefs.value) {
                    ThemeMode.SYSTEM -> systemInDarkTheme
                    ThemeMode.LIGHT -> false
                    ThemeMode.DARK -> true
                }
                val statusBarStyle = UiActionFunction(LocalView.current, darkTheme)
                // Runs after every successful recomposition, so the status bar follows darkTheme.
                SideEffect { statusBarStyle() }
                AppTheme.Theme(darkTheme = darkTheme) {
                    AppContent(authFlow, activity, locationPermState, authState, navState, onboardingDeferred)
                }
            }
            else -> {
                ToastView(target as ToastConfig) { InitialStateSupplier(14)() }
            }
        }
    }
}
