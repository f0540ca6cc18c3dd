/*
 * Supplies the composable body for two navigation destinations, picked by kind. Kind 0 shows the
 * login page with an AuthViewModel. Any other kind collects the ProfileViewModel's state and shows
 * the profile editor once a profile has loaded. The scope and back-stack entry are accepted but
 * not read.
 */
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
import ui.profile.edit.EditProfileScreen
import app.login.LoginPage

/**
 * viewModel is held as the base type and cast by kind, so it has to be an AuthViewModel for kind 0
 * and a ProfileViewModel for every other kind. A mismatched view model throws ClassCastException.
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
                // The phone + SMS page is the app's sign-in (the email page of AuthScreens has no
                // endpoints); it goes on to main itself, as NavigateAction 15 would.
                LoginPage(viewModel as AuthViewModel, navController)
            }

            else -> {
                val profileViewModel = viewModel as ProfileViewModel
                // collectAsState subscribes during composition, so this body recomposes each time
                // the profile state emits.
                val profileState = profileViewModel.state.collectAsState()
                val profile = profileState.value.profile
                // While the profile is still null, nothing is drawn. The destination stays blank
                // until the state delivers a profile.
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
