/*
 * Covers the chat attachment UI in two scenarios. The first uploads one general image and two chat
 * photos, then builds a ChatDetailViewModel with ChatDetailSendLambda launched in its scope. It
 * composes the sheet alone and checks that only the two chat photos are listed and that a flash
 * send reaches both the view model's messages and the server. The second composes ChatInputBar
 * with a fake ActivityResultRegistry, so the album pick returns an undecodable file; a toast must
 * appear and nothing may be sent. Each await poll idles the main looper before testing its
 * condition.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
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
import org.robolectric.annotation.GraphicsMode
import testing.StubServerRule
import testing.awaitDescription
import testing.awaitText
import testing.register
import testing.signIn
import java.io.File

/** The chat's "+" sheet lists the photos sent in chats and sends one as a flash photo to the chat on screen; an album pick that is no picture is skipped. */
@RunWith(RobolectricTestRunner::class)
class ChatPlusSheetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api get() = RetrofitClient.apiService

    /**
     * The stub server is the outer rule, so it stays up for the whole life of the compose rule.
     */
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    // replies and coroutines resume on the main looper, which the compose rule leaves paused
    private fun await(condition: () -> Boolean) = compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Builds a two-byte multipart "file" part typed image/jpeg; only the file name differs between
     * uploads.
     */
    private fun part(name: String) = MultipartBody.Part.createFormData("file", name, byteArrayOf(7, 8).toRequestBody("image/jpeg".toMediaType()))

    @Test
    fun recentChatPhotoGoesOutAsFlashPhoto() {
        val other = runBlocking { stub.register("13900000012") }
        runBlocking { stub.signIn("13900000011") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        val newest = runBlocking {
            // uploadImage is a separate call from uploadMessagePhoto, so it gives the one photo
            // the sheet must leave out; b.jpg is uploaded last and becomes newest.
            api.uploadImage(part("album.jpg"))
            api.uploadMessagePhoto(part("a.jpg"))
            api.uploadMessagePhoto(part("b.jpg")).data!!.photoId
        }
        // the chat is on screen
        val vm = ChatDetailViewModel(conversationId, api, TokenStore.getInstance(context), context)
        vm.viewModelScope.launch(block = ChatDetailSendLambda(vm, conversationId, 0))

        compose.setContent {
            // Nothing passed here names the conversation or vm, yet the flash photo must still
            // reach the chat that vm represents.
            ChatPlusActionSheetView(TokenStore.getInstance(context), false, {}, {}, {}, {}, {}, {}, {}, Modifier)
        }
        // only chat photos are listed, newest first
        await { compose.onAllNodesWithContentDescription("选择").fetchSemanticsNodes().size == 2 }
        // Index 0 is the first listed photo, which with newest-first order is b.jpg, whose id was
        // kept as newest.
        compose.onAllNodesWithContentDescription("闪图")[0].performClick()
        compose.onNodeWithText("立即发送闪图").performClick()

        // The test first waits on the view model's state, then cross-checks the server as the
        // other account.
        await { vm.messages.value.any { it.type == "flash_image" } }
        val sent = vm.messages.value.single { it.type == "flash_image" }
        assertEquals(listOf(newest), sent.photos!!.map { it.id })
        val seen = runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
        // The other side sees exactly one message, the flash photo, with nothing from the album
        // upload.
        assertEquals("flash_image", seen.single().type)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy decoder makes a picture of any bytes
    fun anUnreadableAlbumPickIsSkippedWithAToast() {
        runBlocking { stub.signIn("13900000013") }
        // Five arbitrary bytes under a .jpg name, so only decoding can tell that the file holds no
        // picture.
        val picked = File(context.cacheDir, "not-a-picture.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // the album answers the multi-pick with the one file, which holds no picture
        val album = object : ActivityResultRegistry() {
            // Every launch on this registry answers at once with RESULT_OK and the file's URI as
            // the Intent data, whatever contract or input was used.
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            }
        }
        // Provided through LocalActivityResultRegistryOwner so that launchers created inside
        // ChatInputBar register with the fake album.
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = album }
        // Records each list handed to the photo-send callback; it must stay empty.
        val sent = mutableListOf<List<String>>()
        compose.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) {
                // Only the fifth argument records anything; every other callback is a no-op.
                ChatInputBar("", {}, false, { _, _ -> }, { sent.add(it) }, {}, {})
            }
        }
        compose.onNodeWithContentDescription("选择图片").performClick()
        compose.onNodeWithText("图库").performClick()

        // the sheet opens the picker after a short pause
        compose.mainClock.advanceTimeBy(300)
        compose.awaitText("无法解码图片")
        // the upload has ended and sent nothing
        compose.awaitDescription("选择图片")
        assertEquals(emptyList<List<String>>(), sent)
    }
}
