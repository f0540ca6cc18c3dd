/*
 * Builds a like on a moment through raw requests, then reads it back through the app's
 * SocialRequestRunner while signed in as the moment's author, and marks it read. The author posts
 * and the friend likes before the author is signed in. The setup calls carry their own tokens,
 * while the runner's requests go out as the signed-in author.
 */
package app.moments.ui

import app.moment.SocialRequestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** The interactions inbox (loaded through SocialRequestRunner as MomentInteractionsViewModel does) lists another user's like, then marks it read. */
@RunWith(RobolectricTestRunner::class)
class MomentInteractionsTest {
    @get:Rule val stub = StubServerRule()
    private val f = MomentsFixture(stub)

    @Test
    fun inboxListsAFriendsLike() = runBlocking {
        val me = f.register("13700000041")
        val friend = f.register("13700000042")
        f.befriend(friend, me)
        val momentId = f.post(me, "周末去爬山")
        f.call(friend, "POST", "moments/$momentId/like")
        f.signIn(me)

        val runner = SocialRequestRunner.getInstance()
        // Loads page 1 of the inbox; getOrThrow turns a failed Result into the test's failure.
        val (items, pagination) = runner.loadInteractions(1).getOrThrow()
        val like = items.single()
        assertEquals("like", like.type)
        assertEquals(friend.user.id, like.user.id)
        assertEquals(momentId, like.momentId)
        assertEquals("周末去爬山", like.moment.content)
        // pagination!! requires the page info to be present; with one interaction there is no
        // second page.
        assertEquals(false, pagination!!.hasMore)

        runner.markMomentsAsRead(momentId).getOrThrow()
        // Checks the read flag on the server through a raw request, not in the runner's own
        // result.
        assertEquals(true, f.call(me, "GET", "moments/interactions")["interactions"].asJsonArray[0].asJsonObject["isRead"].asBoolean)
    }
}
