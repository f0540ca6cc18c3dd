/*
 * Each test seeds a conversation on the stub server through the shared Retrofit API, with the
 * signed-in user on one side and a registered second account on the other. It then composes
 * ChatDetailScreen for that conversation and drives the UI. Outcomes are mostly checked from the
 * other side: the test fetches the conversation's messages with that account's explicit Bearer
 * token and polls through awaitMain, since the screen sends asynchronously. Tests that also need
 * the signed-in account's own token use register plus saveSession instead of signIn.
 */
package app.ui.actions

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.socket.SocketManager
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.SendMessageRequest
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
import testing.awaitDescription
import testing.awaitMain
import testing.awaitText
import testing.register
import testing.saveSession
import testing.shows
import testing.signIn

/** The chat_detail route's screen: messages show, and texts, photos and locations are sent, revoked and read there. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailScreenTest {
    /**
     * order = 0 makes the stub server the outer rule, so it is up before any content is set and is
     * torn down after the compose rule.
     */
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter rather than a stored value, so each use reads RetrofitClient.apiService afresh.
     */
    private val api get() = RetrofitClient.apiService

    @Test
    fun showsMessagesAndSendsText() {
        val other = runBlocking { stub.register("13900000032") }
        runBlocking { stub.signIn("13900000031") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        // The other account writes with its own token, so the screen opens on an incoming message.
        runBlocking { api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("text", "你好")) }

        // The callback parameters are no-ops because only the screen's own effects are checked.
        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        compose.awaitText("你好")

        // an empty input sends nothing
        compose.onNode(hasSetTextAction()).performImeAction()
        // Typing and then pressing the IME action sends the text; the test waits for it and for
        // the "已发送" label.
        compose.onNode(hasSetTextAction()).performTextInput("在吗")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.awaitText("在吗")
        compose.awaitText("已发送")
        // Reading as the other user confirms that the server stored exactly the two messages in
        // order, so the empty IME action above added nothing.
        val seen = runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
        assertEquals(listOf("你好", "在吗"), seen.map { it.content })
    }

    @Test
    fun sendsTheLocationPickedOnTheMap() {
        val other = runBlocking { stub.register("13900000034") }
        runBlocking { stub.signIn("13900000033") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        // Fine location is granted up front, so the picker can use the simulated fix without a
        // permission prompt.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        // The attachment button opens the plus sheet, and "位置" there opens the location picker.
        compose.onNodeWithContentDescription("选择图片").performClick()
        compose.onNodeWithText("位置").performClick()
        compose.awaitText("选择位置")
        // the device's fix reaches the picker's map
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() }
        )
        compose.awaitText("当前位置")
        compose.onNodeWithText("发送").performClick()

        // Polls until a location message with the simulated latitude appears; the exact double
        // comparison holds because the same literal 31.23 is sent and read back.
        awaitMain {
            runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
                .any { it.type == "location" && it.location!!.latitude == 31.23 }
        }
    }

    @Test
    fun revokesASentMessageFromItsBubble() {
        val other = runBlocking { stub.register("13900000036") }
        // Unlike signIn, register returns the account, so the test can send the message with this
        // user's own token while the session also belongs to them.
        val me = runBlocking { stub.register("13900000035").also { saveSession(it) } }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        runBlocking { api.sendMessage(conversationId, "Bearer ${me.accessToken}", SendMessageRequest("text", "说错了")) }

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        compose.awaitText("说错了")
        // A long press on the bubble opens its menu, which holds the revoke action.
        compose.onNodeWithText("说错了").performTouchInput { longClick() }
        compose.onNodeWithText("撤回").performClick()

        // After revoking, the other side's only message must read as the revoke notice instead of
        // the original text.
        awaitMain {
            runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
                .single().content == "对方撤回了一条消息"
        }
    }

    @Test
    fun messageOverTheSocketShowsAndIsMarkedRead() {
        val other = runBlocking { stub.register("13900000038") }
        runBlocking { stub.signIn("13900000037") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        runBlocking { api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("text", "先到")) }
        // the socket of an earlier test was dropped with the server's state
        SocketManager.disconnect(SocketManager.getInstance(context))

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        compose.awaitText("先到")
        // the server pushes only to sockets it has registered: the other side writes until one shows
        var tries = 0
        // Sends "刚到" on the first poll and then on every 20th poll while it is not shown: tries++
        // % 20 == 0 holds at tries 0, 20, 40 and so on, which spaces retries until the screen's
        // socket is registered. The copies this may create are why the next check requires all of
        // them to be read.
        compose.waitUntil(10_000) {
            val shown = compose.shows("刚到")
            if (!shown && tries++ % 20 == 0) runBlocking { api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("text", "刚到")) }
            shown
        }
        // Showing the message in the open chat must mark it read, so every copy has to reach
        // status read on the server.
        awaitMain {
            runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
                .filter { it.content == "刚到" }.all { it.status == "read" }
        }
    }

    @Test
    fun sendsARecentPhotoFromThePlusSheet() {
        val other = runBlocking { stub.register("13900000040") }
        runBlocking { stub.signIn("13900000039") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        // A chat photo uploaded beforehand is what the plus sheet offers; its id is compared with
        // what gets sent.
        val photoId = runBlocking {
            api.uploadMessagePhoto(MultipartBody.Part.createFormData("file", "a.jpg", byteArrayOf(1, 2).toRequestBody("image/jpeg".toMediaType()))).data!!.photoId
        }

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        compose.onNodeWithContentDescription("选择图片").performClick()
        compose.awaitDescription("选择")
        compose.onNodeWithContentDescription("选择").performClick()
        // "发送（1）" carries the number of selected photos, here the single one picked.
        compose.onNodeWithText("发送（1）").performClick()

        // Success is an image message whose only photo is the uploaded one.
        awaitMain {
            runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
                .any { it.type == "image" && it.photos!!.single().id == photoId }
        }
    }

    @Test
    fun reportFromTheMenuReachesTheServer() {
        val other = runBlocking { stub.register("13900000044") }
        runBlocking { stub.signIn("13900000043") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        // For phone 13900000044 the test expects the name 用户0044; waiting for it ensures the
        // conversation has loaded before the menu is used.
        compose.awaitText("用户0044")
        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("举报").performClick()
        compose.awaitText("诈骗")
        // performScrollTo runs first because the option may lie outside the visible part of the
        // list.
        compose.onNodeWithText("诈骗").performScrollTo().performClick()
        compose.onNodeWithText("请简要描述举报原因").performTextInput("要我转账")
        compose.onNodeWithText("提交").performClick()

        // Passes once the signed-in user has exactly one report and that report names the other
        // account.
        awaitMain { runBlocking { api.getMyReports().data!!.list }.singleOrNull()?.reportedUser?.userId == other.user.id }
        // the submitted report closes the overlay
        compose.waitUntil(5000) { !compose.shows("举报聊天") }
    }

    @Test
    fun aFlashPhotoOpensOnce() {
        val me = runBlocking { stub.register("13900000041") }
        val other = runBlocking { stub.register("13900000042").also { saveSession(it) } }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(me.user.id)).data!!.id }
        val sent = runBlocking {
            val id = api.uploadMessagePhoto(MultipartBody.Part.createFormData("file", "f.jpg", byteArrayOf(4, 5).toRequestBody("image/jpeg".toMediaType()))).data!!.photoId
            api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("flash_image", "", listOf(id))).data!!
        }
        // The other account's session lasted only long enough to upload and send the flash photo;
        // switching to me makes the screen open as the receiver.
        runBlocking { saveSession(me) }

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        compose.awaitText("点击查看闪照")
        compose.onNodeWithText("点击查看闪照").performClick()
        // Opening the flash photo must mark it read on the server before the viewer is timed out.
        awaitMain {
            runBlocking { api.getConversationMessages(conversationId, "Bearer ${other.accessToken}").data!!.items }
                .single { it.id == sent.id }.isFlashRead == true
        }
        // the viewer counts down and closes; the bubble then stays expired
        compose.mainClock.advanceTimeBy(6_000)
        compose.awaitText("闪照已过期")
    }

    @Test
    fun aLocationWithNoMapAppShowsAnError() {
        val other = runBlocking { stub.register("13900000046") }
        runBlocking { stub.signIn("13900000045") }
        val conversationId = runBlocking { api.createConversation(CreateConversationRequest(other.user.id)).data!!.id }
        val point = com.weather.react.data.model.Location(31.23, 121.47)
        // The other side sends a bare location, so the bubble offers to open it on a map.
        runBlocking { api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("location", "", location = point)) }
        // No app on this device handles geo links.
        shadowOf(context as Application).checkActivities(true)

        compose.setContent { ChatDetailScreen(conversationId, {}, {}, { _: Any?, _: Any? -> }, TokenStore.getInstance(context), Modifier) }
        compose.awaitText("点击查看位置")
        // Tapping launches a map intent; with checkActivities on and no activity to match it, the
        // screen must show its error text instead.
        compose.onNodeWithText("点击查看位置").performClick()
        compose.awaitText("无法打开地图")
    }
}
