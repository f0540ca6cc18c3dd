/*
 * Hosts the app's navigation graph in a Compose NavHost. Route registration is handed to a
 * NavLambda built from the controller and both view models, and cast to a NavGraphBuilder
 * receiver. The caller chooses the first screen through startDestination.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.actions.NavLambda
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ProfileViewModel
import app.socket.SocketManager

@Composable
fun AppNavGraph(
    navController: NavHostController,
    authViewModel: AuthViewModel,
    profileViewModel: ProfileViewModel,
    webSocketManager: SocketManager,
    startDestination: String,
    modifier: Modifier = Modifier
) {
    // startDestination has to match a route that the builder registers, because NavHost resolves
    // it against the graph that the builder produces.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        // NavLambda is an untyped Function1; kind 8 treats its argument as the NavGraphBuilder.
        builder = NavLambda(navController, profileViewModel, authViewModel, 8) as NavGraphBuilder.() -> Unit
    )
}
