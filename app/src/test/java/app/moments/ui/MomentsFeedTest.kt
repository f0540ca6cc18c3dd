/*
 * Runs MomentsViewModel against the stub server and reads its state flow. loadMoments fills the
 * first page, loadMore appends the next, and likeMoment toggles a like in place. awaitMain polls
 * the state until a load has landed. likeMoment's effect is asserted right after the call returns,
 * and a reload then confirms that the server agrees.
 */
package app.moments.ui

import com.weather.react.data.model.AuthData
import com.weather.react.ui.moments.MomentsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitMain

/** The moments feed (MomentsViewModel, as MomentsScreen drives it) lists the server's moments by page; likes toggle with rollback. */
@RunWith(RobolectricTestRunner::class)
class MomentsFeedTest {
    @get:Rule val stub = StubServerRule()
    private val f = MomentsFixture(stub)

    @Test
    fun feedListsFriendsMomentsAndLoadsTheNextPage() {
        val me = f.register("13700000001")
        val friends = listOf(f.register("13700000002"), f.register("13700000003"))
        friends.forEach { f.befriend(it, me) }
        friends.forEach { u -> repeat(10) { f.post(u, "${u.user.phone} 第$it 条") } }
        repeat(5) { f.post(me, "我的第$it 条") }
        f.signIn(me)

        val vm = MomentsViewModel()
        vm.loadMoments()
        awaitMain("first page") { !vm.state.value.isLoading && vm.state.value.moments.isNotEmpty() }
        // A first page of 20 out of 25 leaves 5 for loadMore.
        assertEquals(20, vm.state.value.moments.size)
        // My last post, 我的第4 条, comes first, so the feed lists the newest first.
        assertEquals("我的第4 条", vm.state.value.moments.first().content)
        assertTrue(vm.state.value.hasMore)

        vm.loadMore()
        awaitMain("second page") { vm.state.value.moments.size == 25 && !vm.state.value.isLoadingMore }
        assertFalse(vm.state.value.hasMore)
        // 25 distinct ids means the second page repeats none of the first.
        assertEquals(25, vm.state.value.moments.map { it.id }.toSet().size)
    }

    /**
     * Set by feedWithFriendMoment so that refusedLikeIsRolledBack can like as the same user
     * through a raw request.
     */
    private lateinit var me: AuthData

    private fun feedWithFriendMoment(): Pair<MomentsViewModel, String> {
        val (signedIn, _, id) = f.friendsMoment("13700000011", "13700000012", "今天天气不错")
        me = signedIn
        val vm = MomentsViewModel()
        vm.loadMoments()
        awaitMain("feed") { vm.state.value.moments.isNotEmpty() }
        return vm to id
    }

    /**
     * single fails if the moment is missing or listed twice.
     */
    private fun MomentsViewModel.moment(id: String) = state.value.moments.single { it.id == id }

    @Test
    fun likeThenUnlikeChangesTheCount() = runBlocking {
        val (vm, id) = feedWithFriendMoment()
        vm.likeMoment(f.context, id)
        assertEquals(true, vm.moment(id).isLiked)
        assertEquals(1, vm.moment(id).likes!!.size)
        assertEquals(1, vm.moment(id).likeCount)
        vm.loadMoments()
        // The reload must show the same count, so the like reached the server and not only the
        // local state.
        awaitMain("reload") { !vm.state.value.isLoading && vm.moment(id).likeCount == 1 }

        vm.likeMoment(f.context, id)
        assertEquals(false, vm.moment(id).isLiked)
        assertTrue(vm.moment(id).likes!!.isEmpty())
        assertEquals(0, vm.moment(id).likeCount)
        vm.loadMoments()
        awaitMain("reload") { !vm.state.value.isLoading && vm.moment(id).likeCount == 0 }
    }

    @Test
    fun refusedLikeIsRolledBack() = runBlocking {
        val (vm, id) = feedWithFriendMoment()
        // liked elsewhere after the feed loaded: the server refuses a second like
        f.call(me, "POST", "moments/$id/like")
        vm.likeMoment(f.context, id)
        assertEquals(false, vm.moment(id).isLiked)
        // likes may be either null or empty after the rollback; both pass.
        assertTrue(vm.moment(id).likes.isNullOrEmpty())
        assertEquals(0, vm.moment(id).likeCount)
    }
}
