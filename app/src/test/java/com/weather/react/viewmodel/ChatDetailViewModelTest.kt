/*
 * Exercises ChatDetailViewModel in one conversation between two registered accounts. The second
 * account acts through explicit Bearer headers while the first holds the stored session. Before
 * each test the conversation is created and the shared SocketManager is disconnected. openChat
 * builds the view model and waits until its messages are loaded, and awaitSocket waits for the
 * Connected state before the test triggers any server-side event. The tests check that the other
 * side's read receipt marks the last sent text read, and that a screenshot report on a flash photo
 * notifies the sender and blocks a second open.
 */
package com.weather.react.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.socket.Connected
import app.socket.SocketManager
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.Message
import com.weather.react.data.model.SendMessageRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitMain
import testing.register
import testing.saveSession

@RunWith(RobolectricTestRunner::class)
class ChatDetailViewModelTest {
    @get:Rule val stub = StubServerRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = TokenStore.getInstance(context)
    private val api get() = RetrofitClient.apiService
    private lateinit var me: AuthData
    private lateinit var other: AuthData
    private lateinit var conversationId: String

    @Before
    fun signInAndOpenChat() = runBlocking {
        other = stub.register("13900000002")
        // me is saved as the session, so API calls without an explicit header act as this account.
        me = stub.register("13900000001")
        saveSession(me)
        conversationId = api.createConversation(CreateConversationRequest(other.user.id)).data!!.id
        // the socket of an earlier test was dropped with the server's state
        SocketManager.disconnect(SocketManager.getInstance(context))
    }

    private fun otherSees(): List<Message> = runBlocking {
        api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items
    }

    /**
     * Waits for loading to end and for currentMessage to be set, so each test starts from the
     * loaded history.
     */
    private fun openChat() = ChatDetailViewModel(conversationId, api, store, context).also { vm ->
        awaitMain("messages loaded") { !vm.loading.value && vm.currentMessage.value != null }
    }

    /**
     * Compares against the Connected object by equality, so the wait ends only once the chat store
     * reports that exact state.
     */
    private fun awaitSocket(vm: ChatDetailViewModel) = awaitMain("socket connected") { vm.chatStore.stateHolder.value == Connected }

    private fun ChatDetailViewModel.last() = messages.value.last()

    @Test
    fun theOtherSidesReadReceiptMarksASentTextRead() {
        val vm = openChat()
        runBlocking { vm.submitTextMessage("在吗") }
        awaitMain("text sent") { vm.messages.value.any { it.content == "在吗" && it.isSentByMe } }
        // the other side reads it: the socket's read receipt marks it read here
        awaitSocket(vm)
        // awaitSocket runs before this call so the socket is connected when the read event is
        // sent. The receipt then reaches the view model and changes the last message's status.
        runBlocking { api.markConversationAsRead(conversationId, "Bearer ${other.accessToken}") }
        awaitMain("read receipt") { vm.last().status == "read" }
    }

    @Test
    fun aScreenshotEndsAFlashPhoto() {
        val part = MultipartBody.Part.createFormData("file", "f.jpg", byteArrayOf(4, 5).toRequestBody("image/jpeg".toMediaType()))
        val photo = runBlocking {
            // The photo is uploaded and sent as the other account, so the session is switched to
            // it for the upload and back to me before the chat opens.
            saveSession(other)
            val id = api.uploadMessagePhoto(part).data!!.photoId
            api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("flash_image", "", listOf(id))).data!!
        }
        runBlocking { saveSession(me) }
        val vm = openChat()
        val message = vm.messages.value.single { it.id == photo.id }
        var opened = 0
        // The callback counts opens and expects the view time it gets to be between 1 and 5
        // seconds.
        vm.openFlashPhoto(message, message.photos!!.single()) { _, seconds -> opened++; assertTrue(seconds in 1..5) }
        awaitMain("flash photo opened") { opened == 1 && vm.last().isFlashRead == true }
        // a screenshot is reported to the sender and ends the photo
        vm.reportFlashPhotoScreenshot(context, message)
        awaitMain("screenshot notice") { otherSees().any { it.type == "system" } }
        // After the screenshot report the view model must refuse to open the photo again. It sets
        // error and does not call the callback, so opened stays at 1.
        vm.openFlashPhoto(message, message.photos!!.single()) { _, _ -> opened++ }
        awaitMain("second open refused") { vm.error.value != null }
        assertEquals(1, opened)
    }
}
