package app.ui.main

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitText
import testing.deviceAt
import testing.signIn

/** The nearby tab takes the device's fix, lists the server's users nearest first and pages on scrolling to the end. */
@RunWith(RobolectricTestRunner::class)
class NearbyPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun listsNearbyUsersFromTheFixAndLoadsTheNextPage() {
        runBlocking {
            // 25 users a little further north each; the page holds 20.
            for (i in 1..25) {
                stub.signIn("139000001%02d".format(i))
                RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.23 + i * 0.001, 121.47))
            }
            stub.signIn("13900000200")
        }
        deviceAt(31.23, 121.47)

        compose.setContent { NearbyPage(onNavigate = {}, onBack = {}, onMessage = {}) }
        val vm = ViewModelProvider(compose.activity)[NearbyViewModel::class.java]
        compose.awaitText("用户0101", timeoutMillis = 15_000)
        assertEquals(20, vm.results.value.size)
        assertEquals("用户0101", vm.results.value.first().nickname)

        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        // The page's request resumes on the main looper, which this wait has to run.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); vm.results.value.size == 25 }
        assertEquals("用户0125", vm.results.value.last().nickname)
    }
}
