/*
 * Chooses the app's top-level content from caller-owned state and, once every gate has cleared,
 * hosts the navigation graph. The checks run in a fixed order, each ending composition early, so
 * the nav controller and all effects below exist only when nothing is loading, no maintenance is
 * reported and the splash is off. The start route comes from login and deferred-onboarding state.
 * Keyed effects then redirect to onboarding, open chats from notifications and invoke the
 * notification badge after login.
 */
package app.launch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import app.ui.maintenance.MaintenanceScreen
import ads.NotificationBadge
import app.navigation.AppNavGraph
import app.ui.actions.navigateToChat

import com.weather.react.MainActivity
import com.weather.react.data.model.SystemStatus

/**
 * Decides which top-level screen to show:
 *   - empty box while [loading] is true
 *   - MaintenanceScreen if the system status reports maintenance mode
 *   - progress indicator while [showSplash] is true
 *   - main navigation graph otherwise
 */
@Composable
fun AppContent(
    loggedIn: State<Boolean>,
    activity: MainActivity,
    loading: MutableState<Boolean>,
    systemStatus: MutableState<SystemStatus?>,
    showSplash: MutableState<Boolean>,
    onboardingDeferred: MutableState<Boolean>
) {
    // Because of the early returns, rememberNavController is skipped while any gate holds, so its
    // remembered controller leaves composition and a new one is created when the graph shows
    // again.
    if (loading.value) {
        // Empty box while loading
        Box(modifier = Modifier.fillMaxSize())
        return
    }

    val status = systemStatus.value
    if (status != null && status.isMaintenance) {
        MaintenanceScreen(status = status)
        return
    }

    if (showSplash.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    val navController = rememberNavController()

    // Login outranks onboarding: loggedIn false gives "login" even if onboarding is deferred, and
    // loggedIn true with deferred true gives "onboarding".
    val startDest = when {
        !loggedIn.value -> "login"
        onboardingDeferred.value -> "onboarding"
        else -> "main"
    }

    // Reruns whenever any key changes, re-reading the values at run time, and clears the back
    // stack up to and including the graph's start destination so Back does not return there.
    LaunchedEffect(loggedIn.value, showSplash.value, onboardingDeferred.value) {
        if (!showSplash.value && loggedIn.value && onboardingDeferred.value) {
            navController.navigate("onboarding") {
                popUpTo(navController.graph.startDestinationId) { inclusive = true }
            }
        }
    }

    AppNavGraph(
        navController = navController,
        authViewModel = activity.authViewModel,
        profileViewModel = activity.lazyHelper.value,
        webSocketManager = activity.manager,
        startDestination = startDest
    )

    // Conversations that a tapped notification names (FlowChannels.events) open their chat.
    LaunchedEffect(navController) { navController.navigateToChat() }

    // remember keeps one badge per composition, while the effect below invokes it each time
    // loggedIn turns true.
    val badge = remember { NotificationBadge.getInstance(activity) }
    LaunchedEffect(loggedIn.value) {
        if (loggedIn.value) {
            badge.invoke()
        }
    }
}
