package app.moments.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StubServerRule
import java.io.File

/** The create-moment screen: text and a picked photo are uploaded and published and show in the feed; blank text is refused. */
@RunWith(RobolectricTestRunner::class)
class CreateMomentTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 2) val compose = createAndroidComposeRule<ComponentActivity>()
    private val f = MomentsFixture(stub)
    private var published = 0

    private fun feed(user: com.weather.react.data.model.AuthData) = f.call(user, "GET", "moments/list-v2")["moments"].asJsonArray

    private fun openScreen(text: String) {
        compose.setContent { CreateMomentScreen({}, { published++ }) }
        compose.onNode(hasSetTextAction()).performTextInput(text)
    }

    private fun settle(done: () -> Boolean) = repeat(150) { if (!done()) { compose.waitForIdle(); Thread.sleep(20) } }

    @Test
    fun textAndPhotoArePublishedAndShowInTheFeed() {
        val me = f.register("13700000031")
        f.signIn(me)
        openScreen("  春天来了  ")
        val photo = File(f.context.cacheDir, "pick.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        compose.onNodeWithContentDescription("添加图片").performClick()
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        compose.onNodeWithContentDescription("移除").assertExists()

        compose.onNodeWithText("发布").performClick()
        settle { published == 1 }
        assertEquals(1, published)
        val moment = feed(me).single().asJsonObject
        assertEquals("春天来了", moment["content"].asString)
        assertEquals(1, moment["photos"].asJsonArray.size())
    }

    @Test
    fun blankTextIsRefused() {
        val me = f.register("13700000032")
        f.signIn(me)
        openScreen("   ")
        compose.onNodeWithText("发布").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, published)
        assertTrue(feed(me).isEmpty)
    }
}
