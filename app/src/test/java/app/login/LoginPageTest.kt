package app.login

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.weather.react.viewmodel.AuthViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText

/** The phone login page, as the login route shows it, with its 18+ notice. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun showsPhoneLogin() {
        val vm = AuthViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { LoginPage(vm, rememberNavController()) }
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true)
    }
}
