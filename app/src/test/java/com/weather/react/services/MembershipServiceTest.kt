/*
 * Checks that the MembershipService singleton loads a status for a newly signed-in account, and
 * that a purchase attempt with nothing paid fails without making the status active.
 */
package com.weather.react.services

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signIn

@RunWith(RobolectricTestRunner::class)
class MembershipServiceTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun statusLoadsAndANonMemberStaysANonMember(): Unit = runBlocking {
        stub.signIn("13800000011")

        val service = MembershipService.getInstance()
        service.load()
        // The test relies on load having set stateView by the time it returns, because nothing
        // waits in between.
        val status = service.stateView.value
        assertNotNull(status)
        assertFalse(status!!.isActive)

        // Nothing was paid, so confirming a purchase fails and the status stays inactive.
        assertTrue(service.purchaseMembership().isFailure)
        assertFalse(service.stateView.value!!.isActive)
    }
}
