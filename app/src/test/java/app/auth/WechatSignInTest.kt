/*
 * Runs the login page's WeChat action, ActionHandler with kind 0, on a bare activity while
 * WxAuthHelper.api holds an API created for a test app id. The test environment has no WeChat app
 * installed, so the action must show its not-installed message and start no activity. clear resets
 * the shared api after each test so later tests do not inherit it.
 */
package app.auth

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.core.WxAuthHelper
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login page's WeChat action (ActionHandler kind 0) against the WeChat stand-in. */
@RunWith(RobolectricTestRunner::class)
class WechatSignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The empty setContent gives the activity a Compose host, which the empty compose rule then
     * searches for the message.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent {} }

    @After
    fun clear() {
        WxAuthHelper.api = null
    }

    @Test
    fun withoutWeChatTheAppSaysSoAndSendsNothing() {
        WxAuthHelper.api = WXAPIFactory.createWXAPI(app, "wx-test")
        ActionHandler(activity, 0)()
        // Idling the main looper runs whatever the action posted before the UI and the started
        // activities are checked.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("未安装微信应用").assertExists()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
