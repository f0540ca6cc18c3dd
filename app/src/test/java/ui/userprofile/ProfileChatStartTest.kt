/*
 * Starts the whole app through StartTest. Before launch, one account shares a location and another
 * is onboarded as the running user. The test then opens the first user from the nearby list and
 * checks that the chat button reaches a screen with a text input.
 */
package ui.userprofile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.StartTest
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import testing.StubServerRule
import testing.awaitText
import testing.onboardAt
import testing.signIn

/** From the running app: nearby → another user's profile 111 m away → the chat button opens the chat (free within the distance). */
class ProfileChatStartTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) {
        runBlocking {
            stub.signIn("13900000602")
            RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.231, 121.47))
        }
        stub.onboardAt("13900000601")
    }

    @Test
    fun chatButtonOnANearbyProfileOpensTheChat() {
        compose.awaitText("用户0602", timeoutMillis = 15_000)
        compose.onNodeWithText("用户0602").performClick()
        compose.awaitText("111", substring = true)
        compose.onNodeWithContentDescription("打招呼").performClick()
        // Any node that accepts text input is taken as the chat's message field, the sign that the
        // chat opened.
        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }
}
