/*
 * Drives phone and SMS sign-in through the login page's top-level helpers and an AuthViewModel
 * against the stub server. The helpers read shared mutable states for the phone number and the
 * agreement flag. The tests poll authState on the main looper until it reaches the expected stage.
 * The cases are: when a code is sent at all, a register, logout and login cycle with the tokens
 * checked in TokenStore, and a wrong code that surfaces the server's message.
 */
package app.login

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.state.AuthStateCodeSent
import app.state.ErrorState
import app.state.SuccessResult
import app.storage.TokenStore
import com.weather.react.viewmodel.AuthViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** Phone + SMS sign-in through the login page's helpers and AuthViewModel against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so the model is built only when a test body first uses it, which is inside the stub
     * server rule.
     */
    private val vm by lazy { AuthViewModel(ApplicationProvider.getApplicationContext<Application>()) }
    private val phone = mutableStateOf("13800138000")
    private val agreed = mutableStateOf(true)

    /**
     * Polls done every 10 ms and idles the main looper each time so posted work can finish. After
     * ten seconds it fails, naming what it waited for and the current authState.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; state ${vm.authState.value}" }
            Thread.sleep(10)
        }
    }

    private fun signIn(register: Boolean, code: (String) -> String = { it }) {
        val countdown = mutableIntStateOf(0)
        sendCodeWithCountdown(vm, phone, countdown)
        // The helper sets the countdown to 60 straight away, before the code-sent state arrives.
        assertEquals(60, countdown.intValue)
        await("code sent") { vm.authState.value == AuthStateCodeSent }
        // code maps the real SMS code the server holds for this number to the text that is typed.
        // The default types the real code unchanged.
        val typed = mutableStateOf(code(stub.server.smsCode(phone.value)!!))
        performCodeLogin(vm, phone, typed, agreed, mutableStateOf(register))
        // Either outcome ends the wait, and the caller asserts which one it was.
        await("sign-in answer") { vm.authState.value is SuccessResult<*> || vm.authState.value is ErrorState }
    }

    @Test
    fun smsCodeGoesOutOnlyWithAgreementAndAValidNumber() {
        agreed.value = false
        // With agreement off, no code reaches the server and smsCode stays null.
        performAppLogin(vm, phone, agreed, mutableStateOf(false), mutableStateOf(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(stub.server.smsCode(phone.value))

        agreed.value = true
        performAppLogin(vm, phone, agreed, mutableStateOf(false), mutableStateOf(false))
        await("code sent") { vm.authState.value == AuthStateCodeSent }
        // A code that was sent is six characters long.
        assertEquals(6, stub.server.smsCode(phone.value)!!.length)

        // A three-digit number fails the format check, and the ErrorState carries the message
        // shown below.
        phone.value = "123"
        performAppLogin(vm, phone, agreed, mutableStateOf(false), mutableStateOf(false))
        await("refusal") { vm.authState.value is ErrorState }
        assertEquals("手机号格式不正确", (vm.authState.value as ErrorState).message)
    }

    @Test
    fun registerLogOutAndLogInAgain() {
        signIn(register = true)
        await("logged in") { vm.isLoggedIn.value }
        val store = TokenStore.getInstance(ApplicationProvider.getApplicationContext())
        // The first value of tokensFlow is non-empty after registering and null after logout.
        assertTrue(runBlocking { store.tokensFlow.first() }!!.isNotEmpty())

        runBlocking { vm.logout() }
        await("logged out") { !vm.isLoggedIn.value }
        assertNull(runBlocking { store.tokensFlow.first() })

        signIn(register = false)
        assertTrue(vm.authState.value is SuccessResult<*>)
        await("logged in") { vm.isLoggedIn.value }
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        // The lambda always types a wrong code: 000000, or 111111 when 000000 is the real one.
        signIn(register = true) { if (it == "000000") "111111" else "000000" }
        assertEquals("验证码错误", (vm.authState.value as ErrorState).message)
        assertEquals("验证码错误", runBlocking { vm.errorMessage.first() })
        // After clearErrorMessage, errorMessage reads null while the user stays logged out.
        vm.clearErrorMessage()
        assertNull(runBlocking { vm.errorMessage.first() })
        assertFalse(vm.isLoggedIn.value)
    }
}
