package app.ui.actions

import android.content.Context
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.register
import testing.signIn

/** The chat's "+" sheet lists the photos sent in chats and sends one as a flash photo to the chat on screen. */
@RunWith(RobolectricTestRunner::class)
class ChatPlusSheetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api get() = RetrofitClient.apiService

    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    // replies and coroutines resume on the main looper, which the compose rule leaves paused
    private fun await(condition: () -> Boolean) = compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun part(name: String) = MultipartBody.Part.createFormData("file", name, byteArrayOf(7, 8).toRequestBody("image/jpeg".toMediaType()))

    @Test
    fun recentChatPhotoGoesOutAsFlashPhoto() {
        val other = runBlocking { stub.register("13900000012") }
        runBlocking { stub.signIn("13900000011") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        val newest = runBlocking {
            api.uploadImage(part("album.jpg"))
            api.uploadMessagePhoto(part("a.jpg"))
            api.uploadMessagePhoto(part("b.jpg")).data!!.photoId
        }
        // the chat is on screen
        val vm = ChatDetailViewModel(conversationId, api, TokenStore.getInstance(context), context)
        vm.viewModelScope.launch(block = ChatDetailSendLambda(vm, conversationId, 0))

        compose.setContent {
            ChatPlusActionSheetView(TokenStore.getInstance(context), false, {}, {}, {}, {}, {}, {}, {}, Modifier)
        }
        // only chat photos are listed, newest first
        await { compose.onAllNodesWithContentDescription("选择").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithContentDescription("闪图")[0].performClick()
        compose.onNodeWithText("立即发送闪图").performClick()

        await { vm.messages.value.any { it.type == "flash_image" } }
        val sent = vm.messages.value.single { it.type == "flash_image" }
        assertEquals(listOf(newest), sent.photos!!.map { it.id })
        val seen = runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
        assertEquals("flash_image", seen.single().type)
    }
}
