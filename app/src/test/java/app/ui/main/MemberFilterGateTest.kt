/*
 * Loads membership from the stub for a new free user, then builds a MembershipGate from the loaded
 * state and an option flag. Invoking the gate with true must call the join callback once and leave
 * the option off. Invoking it with false must not ask again.
 */
package app.ui.main

import androidx.compose.runtime.mutableStateOf
import com.weather.react.services.MembershipService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signIn
import ui.nearby.MembershipGate

/** A member-only filter option asks a free user (status from the server) to join instead of turning on. */
@RunWith(RobolectricTestRunner::class)
class MemberFilterGateTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun freeUserIsAskedToJoinAndOptionStaysOff() = runBlocking {
        stub.signIn("13800000031")
        val membership = MembershipService.getInstance()
        membership.load()
        // The !! requires load() to have filled stateView; a fresh account must report inactive.
        assertFalse(membership.stateView.value!!.isActive)

        var askedToJoin = 0
        val option = mutableStateOf(false)
        // The gate gets a snapshot of the loaded state wrapped in its own mutableStateOf, not the
        // service's live view.
        val gate = MembershipGate({ askedToJoin++ }, mutableStateOf(membership.stateView.value), option, 0)
        gate.invoke(true)
        assertEquals(1, askedToJoin)
        assertFalse(option.value)
        // Turning the option off needs no membership, so askedToJoin stays at 1.
        gate.invoke(false)
        assertEquals(1, askedToJoin)
    }
}
