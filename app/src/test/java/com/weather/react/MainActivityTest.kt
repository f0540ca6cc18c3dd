package com.weather.react

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.repository.UploadRepository
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateProfileRequest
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

/** The app's start against the stub server, once [beforeStart] has run there: each case its own class (its own JVM). */
@RunWith(RobolectricTestRunner::class)
abstract class StartTest(beforeStart: StubServerRule.() -> Unit = {}) {
    private val stub = StubServerRule()
    protected val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = stub.launching(compose, beforeStart)
}

/** The app's start: MainActivity asks the server's status, then its gate picks the first screen. */
class MainActivityTest : StartTest() {
    @Test
    fun signedOutStartShowsPhoneLogin() {
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true)
    }
}

/** A stored session skips the login; a new account that has not finished its profile starts at onboarding. */
class SignedInStartTest : StartTest({ Accounts(this).signIn("13900000501") }) {
    @Test
    fun signedInNewAccountStartsAtOnboarding() {
        compose.awaitText("下一步")
    }
}

/** With the server in maintenance, the start shows the maintenance screen and its message. */
class MaintenanceStartTest : StartTest({ server.setMaintenance(true, "今晚升级，稍后再来") }) {
    @Test
    fun maintenanceStatusShowsTheMaintenanceScreen() {
        compose.awaitText("系统维护中")
        compose.awaitText("今晚升级，稍后再来")
    }
}

/** A stored session of an account with a finished profile opens the main tabs. */
class OnboardedStartTest : StartTest({
    Accounts(this).signIn("13900000502")
    runBlocking {
        val avatar = UploadRepository.getInstance().uploadAvatar(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)).getOrThrow()
        RetrofitClient.apiService.updateUserProfile(UpdateProfileRequest(avatar.id, "阿五", null, 1995,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))
    }
}) {
    @Test
    fun onboardedAccountStartsOnTheMainTabs() {
        compose.awaitText("附近")
        compose.awaitText("消息")
    }
}
