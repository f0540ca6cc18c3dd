/*
 * Runs CommentsViewModel's comment flow on a moment created by MomentsFixture.friendsMoment,
 * inside runBlocking. After Refresh loads an empty list, submitComment must add one comment by the
 * signed-in user and run its clear callback. deleteComment must then remove that comment. After
 * each change the moment's detail is read back from the server to check that commentCount follows.
 */
package app.moments.ui

import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.CommentAction
import com.weather.react.ui.moments.CommentsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitMain

/** The comments list (CommentsViewModel, as CommentsListScreen drives it): add a comment, then delete it. */
@RunWith(RobolectricTestRunner::class)
class MomentCommentsTest {
    @get:Rule val stub = StubServerRule()
    private val f = MomentsFixture(stub)

    @Test
    fun addThenDeleteAComment() = runBlocking {
        val (me, _, momentId) = f.friendsMoment("13700000021", "13700000022", "新动态")

        val vm = CommentsViewModel(momentId)
        vm.handleAction(CommentAction.Refresh)
        // Refresh loads in the background, so the check waits until isLoading is false before
        // reading the list.
        awaitMain("comments loaded") { !vm.state.value.isLoading }
        assertTrue(vm.state.value.comments.isEmpty())

        var cleared = false
        vm.submitComment("写得好", null, null, f.context) { cleared = true }
        // Checked right after the call, with no wait, so submitComment is expected to finish its
        // request and update the state before returning.
        assertTrue(cleared)
        val comment = vm.state.value.comments.single() as MomentComment
        assertEquals("写得好", comment.content)
        assertEquals(me.user.id, comment.userId)
        assertEquals(1, f.call(me, "GET", "moments/$momentId/detail")["commentCount"].asInt)

        vm.deleteComment(comment.id, f.context)
        // Also checked with no wait: deleteComment must have removed the comment locally and on
        // the server by the time it returns.
        assertTrue(vm.state.value.comments.isEmpty())
        assertEquals(0, f.call(me, "GET", "moments/$momentId/detail")["commentCount"].asInt)
    }
}
