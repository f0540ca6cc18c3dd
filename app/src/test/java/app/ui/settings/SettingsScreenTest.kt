package app.ui.settings

import ads.ThemeMode
import ads.ThemeStore
import ads.dataStore
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitText

/** The settings home shows the account's rows and the app's version, and the theme picker switches and keeps the theme. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000121")
    @get:Rule(order = 2) val compose = createComposeRule()

    @Test
    fun themePickerSwitchesTheme() {
        val context: Context = ApplicationProvider.getApplicationContext()
        compose.setContent { SettingsScreen({}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, null, null) }
        compose.awaitText("138****0121")
        compose.onNodeWithText("1.0.0").performScrollTo().assertExists()
        compose.onNodeWithText("主题切换").performScrollTo().performClick()
        compose.onNodeWithText(ThemeMode.DARK.label).performClick()

        compose.waitUntil(5000) { ThemeStore.getInstance(context).themeState.value == ThemeMode.DARK }
        compose.onNodeWithText(ThemeMode.DARK.label).performScrollTo().assertExists()
        assertEquals("dark", runBlocking { context.dataStore.data.first()[ThemeStore.themeKey] })
    }
}
