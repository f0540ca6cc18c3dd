package app.moments.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.settings.SignedInScreenRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** The feed and detail screens, composed as their routes compose them, show what the server holds. */
@RunWith(RobolectricTestRunner::class)
class MomentScreensTest {
    private val stub = StubServerRule()
    private val session = SignedInScreenRule(stub, null)
    private val compose = createComposeRule()
    private val f = MomentsFixture(stub)

    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(session).around(compose)

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun feedScreenShowsFriendsMoments() {
        val me = f.register("13700000021")
        val friend = f.register("13700000022")
        f.befriend(friend, me)
        f.post(friend, "山顶看日出")
        f.signIn(me)
        f.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("moments.hasViewedIntro", true).commit()

        compose.setContent {
            MomentsScreen({}, {}, { _, _, _ -> }, {}, { _, _ -> }, { _, _, _ -> }, {}, null, null, false, null, null)
        }
        waitForText("山顶看日出")
    }

    @Test
    fun detailScreenShowsTheMomentAndLikesIt() {
        val me = f.register("13700000023")
        val friend = f.register("13700000024")
        f.befriend(friend, me)
        val id = f.post(friend, "湖边散步")
        f.signIn(me)

        compose.setContent { MomentDetailScreen(id, friend.user.id, false, {}, {}, { _, _ -> }, { _, _, _ -> }) }
        waitForText("湖边散步")
        compose.onNodeWithContentDescription("点赞").performClick()
        compose.waitUntil(10_000) { f.call(me, "GET", "moments/$id/detail")["isLiked"]?.asBoolean == true }
        compose.onNodeWithText("1").assertExists()
        assertEquals(1, f.call(friend, "GET", "moments/$id/detail")["likeCount"].asInt)
    }
}
