/*
 * Composes MomentsScreen and MomentDetailScreen directly with no-op callbacks and waits for server
 * data to appear on screen. The detail test also taps like and checks the count both on the server
 * and in the UI.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText

/** The feed and detail screens, composed as their routes compose them, show what the server holds. */
@RunWith(RobolectricTestRunner::class)
class MomentScreensTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val f = MomentsFixture(stub)

    /**
     * substring = true also matches nodes whose text only contains the given text.
     */
    private fun waitForText(text: String) = compose.awaitText(text, substring = true, timeoutMillis = 10_000)

    @Test
    fun feedScreenShowsFriendsMoments() {
        f.friendsMoment("13700000021", "13700000022", "山顶看日出")
        f.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("moments.hasViewedIntro", true).commit()

        compose.setContent {
            // Every callback is a no-op and the nullable arguments are null; only rendering is
            // checked.
            MomentsScreen({}, {}, { _, _, _ -> }, {}, { _, _ -> }, { _, _, _ -> }, {}, null, null, false, null, null)
        }
        waitForText("山顶看日出")
    }

    @Test
    fun detailScreenShowsTheMomentAndLikesIt() {
        val (me, friend, id) = f.friendsMoment("13700000023", "13700000024", "湖边散步")

        compose.setContent { MomentDetailScreen(id, friend.user.id, false, {}, {}, { _, _ -> }, { _, _, _ -> }) }
        waitForText("湖边散步")
        compose.onNodeWithContentDescription("点赞").performClick()
        // ?.asBoolean == true keeps waiting while isLiked is missing or false.
        compose.waitUntil(10_000) { f.call(me, "GET", "moments/$id/detail")["isLiked"]?.asBoolean == true }
        compose.onNodeWithText("1").assertExists()
        // The friend, who did not like, also sees likeCount 1, so the count is shared rather than
        // per viewer.
        assertEquals(1, f.call(friend, "GET", "moments/$id/detail")["likeCount"].asInt)
    }
}
