package app.moments.ui

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.ui.moments.MomentsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** The moments route: the intro shows until its button saves the flag, the friends' moments list, and a tap on the like icon likes on the server. */
@RunWith(RobolectricTestRunner::class)
class MomentsScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = org.robolectric.RuntimeEnvironment.getApplication()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 2) val compose = createComposeRule()
    private val f = MomentsFixture(stub)

    @Test
    fun introThenFeedThenLike() {
        val me = f.register("13700000061")
        val friend = f.register("13700000062")
        f.befriend(friend, me)
        val momentId = f.post(friend, "山顶的日出")
        f.signIn(me)
        val prefs = f.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

        val vm = MomentsViewModel()
        compose.setContent { MomentsScreen({}, {}, { _, _, _ -> }, {}, { _, _ -> }, { _, _, _ -> }, {}, null, null, true, null, vm) }
        compose.waitUntil(5000) { compose.onAllNodesWithText("山顶的日出").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("发现精彩动态").assertExists()
        compose.onNodeWithText("开始使用").performClick()
        compose.waitForIdle()
        assertTrue(prefs.getBoolean("moments.hasViewedIntro", false))

        compose.onNodeWithContentDescription("点赞").performClick()
        f.await("like sent") { f.call(me, "GET", "moments/$momentId/detail")["likeCount"].asInt == 1 }
        assertEquals(1, vm.state.value.moments.single().likeCount)
        compose.onNodeWithText("1").assertExists()
        assertEquals(true, f.call(me, "GET", "moments/$momentId/detail")["isLiked"].asBoolean)
    }
}
