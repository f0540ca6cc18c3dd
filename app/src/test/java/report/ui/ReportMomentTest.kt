package report.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.moments.ui.MomentsFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import java.io.File

/** The report_moment route: pick a type from the server's list, write a reason, add an evidence photo, submit. */
@RunWith(RobolectricTestRunner::class)
class ReportMomentTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 2) val compose = createAndroidComposeRule<ComponentActivity>()
    private val f = MomentsFixture(stub)

    @Test
    fun reportAMomentWithATypeAndAPhoto() {
        val me = f.register("13700000051")
        val friend = f.register("13700000052")
        f.befriend(friend, me)
        val momentId = f.post(friend, "加微信领红包")
        f.signIn(me)
        var closed = 0

        compose.setContent { ReportMomentScreen(momentId, friend.user.id, "用户0052", { closed++ }) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("垃圾广告").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("发广告")
        // no type chosen yet: the button stays off
        compose.onNodeWithText("提交").performClick()
        assertTrue(f.call(me, "GET", "reports")["list"].asJsonArray.isEmpty)
        compose.onNodeWithText("垃圾广告").performScrollTo().performClick()
        compose.onNodeWithContentDescription("已选择").assertExists()

        val photo = File(f.context.cacheDir, "evidence.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        compose.onNodeWithContentDescription("添加图片").performScrollTo().performClick()
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("证据图片").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("提交").performClick()
        repeat(100) { if (closed == 0) { compose.waitForIdle(); Thread.sleep(20) } }
        assertEquals(1, closed)
        val report = f.call(me, "GET", "reports")["list"].asJsonArray.single().asJsonObject
        assertEquals("spam", report["type"].asString)
        assertEquals("发广告", report["reason"].asString)
        assertEquals(1, report["evidence"].asJsonArray.size())
        assertEquals(friend.user.id, report["reportedUser"].asJsonObject["userId"].asString)
    }
}
