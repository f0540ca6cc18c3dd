/*
 * Checks RetrofitClient.apiService against the stub server. Stored tokens are attached, a server
 * refusal reaches the caller as the server's message, and a call without a token ends in an HTTP
 * error. signIn registers through AuthRepository, so the tokens land in TokenStore the same way
 * the app stores them.
 */
package com.weather.react.data.api

import androidx.test.core.app.ApplicationProvider
import app.repository.AuthRepository
import app.repository.FriendApiClient
import app.storage.TokenStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    @get:Rule val stub = StubServerRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store = TokenStore.getInstance(context)

    /** Signs up through AuthRepository, which stores the tokens. */
    private fun signIn(phone: String) = runBlocking {
        val auth = AuthRepository(context)
        assertTrue(auth.sendSmsCode(phone).isSuccess)
        // Uses the code the stub server issued for this phone. getOrThrow fails the test if
        // registration fails, and otherwise returns the auth data the tests compare against.
        auth.register(phone, stub.server.smsCode(phone)).getOrThrow()
    }

    @Test
    fun callCarriesStoredTokenAndParsesResponse() = runBlocking {
        val auth = signIn("13800000001")
        val me = RetrofitClient.apiService.getCurrentUser()
        assertTrue(me.success)
        assertEquals(auth.user.id, me.data!!.id)
        assertEquals("13800000001", me.data!!.phone)
    }

    @Test
    fun refusedRequestReachesCallerWithServerMessage() = runBlocking {
        val auth = signIn("13800000002")
        // A friend request sent to one's own id is refused by the server, and FriendApiClient
        // returns a failed Result carrying that message instead of throwing.
        val result = FriendApiClient(RetrofitClient.apiService).sendFriendRequest(auth.user.id, "hi", "profile")
        assertFalse(result.isSuccess)
        assertEquals("不能添加自己", result.exceptionOrNull()!!.message)
    }

    @Test
    fun callWithoutTokenFailsWithHttpStatus() = runBlocking {
        // With no stored token the call throws HttpException with status 401, rather than
        // returning a body with success false.
        store.clearTokens()
        val error = runCatching { RetrofitClient.apiService.getCurrentUser() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
