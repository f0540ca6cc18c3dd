package app.login

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.weather.react.viewmodel.AuthViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHostRule
import testing.StubServerRule
import testing.awaitText

/** The phone login page, as the login route shows it, with its 18+ notice. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    @Test
    fun showsPhoneLogin() {
        val vm = AuthViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { LoginPage(vm, rememberNavController()) }
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true)
    }
}
