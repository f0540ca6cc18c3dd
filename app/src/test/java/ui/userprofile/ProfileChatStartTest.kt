package ui.userprofile

import android.graphics.Bitmap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.repository.UploadRepository
import com.weather.react.StartTest
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.data.model.UpdateProfileRequest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import testing.StubServerRule
import testing.awaitText
import testing.deviceAt
import testing.signIn

/** From the running app: nearby → another user's profile 111 m away → the chat button opens the chat (free within the distance). */
class ProfileChatStartTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) = runBlocking {
        val api = RetrofitClient.apiService
        stub.signIn("13900000602")
        api.updateUserLocation(UpdateLocationRequest(31.231, 121.47))
        stub.signIn("13900000601")
        val avatar = UploadRepository.getInstance().uploadAvatar(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)).getOrThrow()
        api.updateUserProfile(UpdateProfileRequest(avatar.id, "阿六", null, 1995, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null))
        api.updateUserLocation(UpdateLocationRequest(31.23, 121.47))
        deviceAt(31.23, 121.47)
    }

    @Test
    fun chatButtonOnANearbyProfileOpensTheChat() {
        compose.awaitText("用户0602", timeoutMillis = 15_000)
        compose.onNodeWithText("用户0602").performClick()
        compose.awaitText("111", substring = true)
        compose.onNodeWithContentDescription("打招呼").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }
}
