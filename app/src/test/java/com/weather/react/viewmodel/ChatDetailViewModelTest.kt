package com.weather.react.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.socket.Connected
import app.socket.SocketManager
import app.storage.TokenStore
import app.ui.actions.ChatDetailSendLambda
import app.ui.actions.ChatInputHandler
import app.ui.actions.ChatPhotoLambda
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.Message
import com.weather.react.data.model.SendMessageRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        me = stub.register("13900000001")
        saveSession(me)
        conversationId = api.createConversation(CreateConversationRequest(other.user.id)).data!!.id
        // the socket of an earlier test was dropped with the server's state
        SocketManager.disconnect(SocketManager.getInstance(context))
    }

    private fun otherSends(type: String, content: String) = runBlocking {
        api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest(type, content)).data!!
    }

    private fun otherSees(): List<Message> = runBlocking {
        api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items
    }

    private fun openChat() = ChatDetailViewModel(conversationId, api, store, context).also { vm ->
        awaitMain("messages loaded") { !vm.loading.value && vm.currentMessage.value != null }
    }

    private fun awaitSocket(vm: ChatDetailViewModel) = awaitMain("socket connected") { vm.chatStore.stateHolder.value == Connected }

    private fun ChatDetailViewModel.last() = messages.value.last()

    @Test
    fun openConversationShowsItsMessages() {
        otherSends("text", "你好")
        val vm = openChat()
        assertEquals(other.user.id, vm.currentMessage.value!!.participant.id)
        assertEquals(listOf("你好"), vm.messages.value.map { it.content })
        assertFalse(vm.last().isSentByMe)
    }

    @Test
    fun textIsSentOnlyWhenNotBlankAndShowsDelivered() {
        val vm = openChat()
        val input = mutableStateOf("")
        val sent = mutableStateOf(false)
        val send = ChatInputHandler(vm, input, sent)
        send("  ", false)
        assertFalse(sent.value)
        assertTrue(otherSees().isEmpty())

        input.value = "在吗"
        send(input.value, false)
        assertEquals("", input.value)
        awaitMain("text sent") { vm.messages.value.any { it.content == "在吗" && it.isSentByMe } }
        assertFalse(vm.sending.value)
        // the other side reads it: the socket's read receipt marks it read here
        awaitSocket(vm)
        runBlocking { api.markConversationAsRead(conversationId, "Bearer ${other.accessToken}") }
        awaitMain("read receipt") { vm.last().status == "read" }
    }

    @Test
    fun photoIsUploadedAndSent() {
        val vm = openChat()
        val part = MultipartBody.Part.createFormData("file", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        val photoId = runBlocking { api.uploadMessagePhoto(part).data!!.photoId }
        ChatPhotoLambda(vm, mutableStateOf(false), 0)(listOf(photoId))
        awaitMain("photo sent") { vm.messages.value.any { it.type == "image" } }
        assertEquals(1, vm.last().photos!!.size)
        assertEquals("image", otherSees().last().type)
    }

    @Test
    fun flashPhotoOpensOnce() {
        val part = MultipartBody.Part.createFormData("file", "f.jpg", byteArrayOf(4, 5).toRequestBody("image/jpeg".toMediaType()))
        val photo = runBlocking {
            saveSession(other)
            val id = api.uploadMessagePhoto(part).data!!.photoId
            api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("flash_image", "", listOf(id))).data!!
        }
        runBlocking { saveSession(me) }
        val vm = openChat()
        val message = vm.messages.value.single { it.id == photo.id }
        var opened = 0
        vm.openFlashPhoto(message, message.photos!!.single()) { _, seconds -> opened++; assertTrue(seconds in 1..5) }
        awaitMain("flash photo opened") { opened == 1 && vm.last().isFlashRead == true }
        // a screenshot is reported to the sender and ends the photo
        vm.reportFlashPhotoScreenshot(context, message)
        awaitMain("screenshot notice") { otherSees().any { it.type == "system" } }
        vm.openFlashPhoto(message, message.photos!!.single()) { _, _ -> opened++ }
        awaitMain("second open refused") { vm.error.value != null }
        assertEquals(1, opened)
    }

    @Test
    fun sentMessageIsRevoked() {
        val vm = openChat()
        runBlocking { vm.submitTextMessage("说错了") }
        awaitMain("sent") { vm.messages.value.isNotEmpty() }
        vm.revokeMessage(vm.last().id)
        awaitMain("revoked") { vm.last().isRevoked == true }
        assertEquals("system", vm.last().type)
        assertEquals("对方撤回了一条消息", otherSees().last().content)
    }

    @Test
    fun messageOverSocketArrivesAndIsMarkedRead() {
        val vm = openChat()
        // on screen: what the chat screen's effect starts
        vm.viewModelScope.launch(block = ChatDetailSendLambda(vm, conversationId, 0))
        awaitSocket(vm)
        awaitMain("reload done") { !vm.loading.value }
        // the server pushes only to sockets it has registered: the other side writes until one arrives
        var tries = 0
        awaitMain("arrived") {
            val got = vm.messages.value.any { !it.isSentByMe }
            if (!got && tries++ % 20 == 0) otherSends("text", "刚到")
            got
        }
        val arrived = vm.messages.value.first { !it.isSentByMe }
        awaitMain("marked read") { otherSees().single { it.id == arrived.id }.status == "read" }
    }
}
