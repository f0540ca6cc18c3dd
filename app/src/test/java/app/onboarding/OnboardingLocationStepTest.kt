/*
 * Shows the LOCATION step twice, each time with a fresh view model. The first time there is no
 * location permission and done must stay false. The second time fine location has been granted and
 * done must become true.
 */
package app.onboarding

import android.Manifest
import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.model.OnboardingContent
import app.model.OnboardingStep
import com.weather.react.ui.onboarding.OnboardingViewModel
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitText
import testing.showContent

/** Onboarding's last step asks for location and tells the view model whether it is allowed. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLocationStepTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun locationStepReportsPermission() {
        val vm = OnboardingViewModel()
        showContent { OnboardingContent(Modifier, OnboardingStep.LOCATION, vm) }
        compose.awaitText("开启定位以发现附近的人")
        // Lets any effects from the first composition run before done is checked.
        compose.waitForIdle()
        assertFalse(vm.done.value)

        // The permission is granted on the shadow application, so permission checks through the
        // app context now pass.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A new view model starts with done false, so only the second composition can set it.
        val granted = OnboardingViewModel()
        showContent { OnboardingContent(Modifier, OnboardingStep.LOCATION, granted) }
        compose.waitUntil(5000) { granted.done.value }
    }
}
