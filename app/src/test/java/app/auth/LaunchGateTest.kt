/*
 * Checks the launch routing of SideEffectRunner with kind 8 against a real NavHost inside a
 * Robolectric activity. Each gate call runs the runner with the given flags, drains the main
 * looper so navigation settles, and returns the current route. All calls share one
 * NavHostController, so each step starts from the back stack the previous step left.
 */
package app.auth

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start's gate (SideEffectRunner kind 8): no token → login, onboarding pending → onboarding, else main. */
@RunWith(RobolectricTestRunner::class)
class LaunchGateTest {
    /**
     * Assigned inside the composition started in init. rememberNavController runs during that
     * composition.
     */
    private lateinit var nav: NavHostController

    init {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "main") {
                composable("login") {}
                composable("onboarding") {}
                composable("main") {}
            }
        }
        // Idling the main looper lets the first composition finish, so the controller field is set
        // before any test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun gate(hasToken: Boolean, needsOnboarding: Boolean, pending: Boolean = false): String? {
        runBlocking {
            // Fresh states are passed on each call, in the order token, pending, onboarding. This
            // differs from gate's own parameter order.
            SideEffectRunner(8, nav, mutableStateOf(hasToken), mutableStateOf(pending), mutableStateOf(needsOnboarding)).execute()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return nav.currentBackStackEntry?.destination?.route
    }

    @Test
    fun routesByTokenThenOnboarding() {
        assertEquals("login", gate(hasToken = false, needsOnboarding = true))
        assertEquals("onboarding", gate(hasToken = true, needsOnboarding = true))
        // nothing moves while a launch is pending
        assertEquals("onboarding", gate(hasToken = true, needsOnboarding = false, pending = true))
        assertEquals("main", gate(hasToken = true, needsOnboarding = false))
        // the previous screens are popped: back from main leaves nothing behind
        assertEquals(1, nav.currentBackStack.value.count { it.destination.route != null })
    }
}
