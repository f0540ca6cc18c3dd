package com.weather.react

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.Lifecycle
import ads.PushManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.SendMessageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitText
import testing.launching
import testing.register
import testing.signInOnboarded

/**
 * The app's start against the stub server, once [beforeStart] has run there: each case its own class (its own JVM).
 * Effects run on the main thread, as on a device (coroutines resume there after a network call).
 */
@RunWith(RobolectricTestRunner::class)
abstract class StartTest {
    protected val stub = StubServerRule()
    @OptIn(ExperimentalTestApi::class)
    protected val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    /** Makes what the app finds when it starts. */
    protected open fun beforeStart(stub: StubServerRule) {}

    @get:Rule
    val rules: RuleChain = stub.launching(compose) { beforeStart(this) }
}

/** The app's start: MainActivity asks the server's status, then its gate picks the first screen. */
class MainActivityTest : StartTest() {
    @Test
    fun signedOutStartShowsPhoneLogin() {
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true)
    }
}

/** A stored session skips the login; a new account that has not finished its profile starts at onboarding. */
class SignedInStartTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) {
        Accounts(stub).signIn("13900000501")
    }

    @Test
    fun signedInNewAccountStartsAtOnboarding() {
        compose.awaitText("下一步")
    }
}

/** With the server in maintenance, the start shows the maintenance screen and its message. */
class MaintenanceStartTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) {
        stub.server.setMaintenance(true, "今晚升级，稍后再来")
    }

    @Test
    fun maintenanceStatusShowsTheMaintenanceScreen() {
        compose.awaitText("系统维护中")
        compose.awaitText("今晚升级，稍后再来")
    }
}

/** A stored session of an account with a finished profile opens the main tabs. */
class OnboardedStartTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) = stub.signInOnboarded("13900000502")

    @Test
    fun onboardedAccountStartsOnTheMainTabs() {
        compose.awaitText("附近")
        compose.awaitText("消息")
    }
}

/** A push payload of type "message" opens the conversation it names. */
class PushOpensConversationTest : StartTest() {
    private var conversationId = ""

    override fun beforeStart(stub: StubServerRule) = runBlocking {
        val other = stub.register("13900000504")
        stub.signInOnboarded("13900000503")
        val api = RetrofitClient.apiService
        conversationId = api.createConversation(CreateConversationRequest(other.user.id)).data!!.id
        api.sendMessage(conversationId, "Bearer ${other.accessToken}", SendMessageRequest("text", "推送来的那句话"))
        Unit
    }

    @Test
    fun messagePushOpensItsConversation() {
        compose.awaitText("附近")
        PushManager.getInstance(compose.activity).dispatchPayload(mapOf("type" to "message", "conversationId" to conversationId))
        compose.awaitText("推送来的那句话")
    }
}

/** Coming to the foreground reports the user "active" to the server; leaving it reports "terminated". */
class PresenceReportTest : StartTest() {
    private var userId = ""

    override fun beforeStart(stub: StubServerRule) {
        stub.signInOnboarded("13900000505")
        userId = stub.server.userIdByPhone("13900000505")
    }

    @Test
    fun foregroundAndBackgroundReportPresence() {
        compose.waitUntil(5000) { stub.server.presenceOf(userId) == "active" }
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        compose.waitUntil(5000) { stub.server.presenceOf(userId) == "terminated" }
    }
}
