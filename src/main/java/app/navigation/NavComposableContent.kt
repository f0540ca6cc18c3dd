package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.tls.NavHostControllerHelper
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ProfileViewModel
import app.ui.main.NavigateAction
import ui.profile.edit.EditProfileScreen
import app.login.AuthScreens

/**
 * kind picks the screen, and viewModel must match it: an AuthViewModel for 0, a ProfileViewModel
 * for any other value. A mismatch throws ClassCastException.
 */
class NavComposableContent(
    val viewModel: ViewModel,
    val navController: NavHostController,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                AuthScreens.LoginPage(viewModel as AuthViewModel, NavigateAction(navController, 15))
            }

            else -> {
                val profileViewModel = viewModel as ProfileViewModel
                // collectAsState recomposes this block on every state emission, so the edit screen
                // appears as soon as profile turns non-null.
                val profileState = profileViewModel.state.collectAsState()
                val profile = profileState.value.profile
                // While profile is null, this entry draws nothing.
                if (profile != null) {
                    EditProfileScreen(
                        profile,
                        profileViewModel,
                        onBack = { NavHostControllerHelper.navigateBack(navController) },
                    )
                }
            }
        }
    }
}
