/*
 * Drives phone sign-up and login against the stub server through the shared Retrofit API and the
 * token store. A code is requested, read back from the stub and used to register, and the saved
 * tokens then let a profile fetch return the same phone. After logout and clearing the store, that
 * fetch must fail with HTTP 401. A fresh code must then be rejected when altered and accepted as
 * issued, returning the user id from sign-up.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.LoginRequest
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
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
class PhoneSignUpLoginTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun signUpWithSmsCodeThenLogBackIn() = runBlocking {
        val store = TokenStore.getInstance(ApplicationProvider.getApplicationContext())
        val api = RetrofitClient.apiService
        val phone = "13800138000"

        assertTrue(api.sendSmsCode(SendSmsCodeRequest(phone)).success)
        val signUp = api.register(RegisterRequest(phone, stub.server.smsCode(phone)))
        assertTrue(signUp.message, signUp.success)
        val auth = signUp.data!!
        store.saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
        // the client carries the stored token as Bearer
        assertEquals(phone, api.getCurrentUser().data!!.phone)

        assertTrue(api.logout().success)
        store.clearTokens()
        // With the store cleared, the call is expected to throw an HttpException; if it returned
        // instead, exceptionOrNull gives null and the cast throws, which still fails the test.
        assertEquals(401, runCatching { api.getCurrentUser() }.exceptionOrNull().let { (it as HttpException).code() })

        api.sendSmsCode(SendSmsCodeRequest(phone))
        val code = stub.server.smsCode(phone)
        // Picks a code that surely differs from the issued one: if the stub issued 000000 the test
        // uses 111111, otherwise 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        assertFalse(api.login(LoginRequest(phone, wrong)).success)
        val login = api.login(LoginRequest(phone, code))
        assertTrue(login.message, login.success)
        assertEquals(auth.user.id, login.data!!.user.id)
    }
}
