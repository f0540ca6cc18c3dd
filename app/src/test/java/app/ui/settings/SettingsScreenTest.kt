/*
 * Composes the full SettingsScreen with no-op callbacks for a signed-in account and checks what it
 * shows and how it reacts to taps. One test picks the dark theme and checks both ThemeStore's
 * state and the value kept in the DataStore. The other fakes an installed WeChat app and a created
 * API, opens the binding sheet and closes it with back before any reply. The After hook clears
 * WxAuthHelper's api and state, because they live in a shared object and would otherwise carry
 * into the next test.
 */
package app.ui.settings

import ads.ThemeMode
import ads.ThemeStore
import ads.dataStore
import android.content.Context
import android.content.pm.PackageInfo
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.core.WxAuthHelper
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitText
import testing.shows

/** The settings home shows the account's rows and the app's version, the theme picker switches and keeps the theme, and WeChat binding can be retried. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000121")
    @get:Rule(order = 2) val compose = createComposeRule()

    @After
    fun clearWeChat() {
        WxAuthHelper.api = null
        WxAuthHelper.resetState()
    }

    @Test
    fun themePickerSwitchesTheme() {
        val context: Context = ApplicationProvider.getApplicationContext()
        compose.setContent { SettingsScreen({}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, null, null) }
        // Waits for the rule account's masked phone, which shows the account data has loaded
        // before anything is scrolled to or tapped.
        compose.awaitText("138****0121")
        compose.onNodeWithText("1.0.0").performScrollTo().assertExists()
        compose.onNodeWithText("主题切换").performScrollTo().performClick()
        compose.onNodeWithText(ThemeMode.DARK.label).performClick()

        // The store is updated after the click rather than during it, so the test polls for up to
        // 5 seconds before reading the persisted key.
        compose.waitUntil(5000) { ThemeStore.getInstance(context).themeState.value == ThemeMode.DARK }
        compose.onNodeWithText(ThemeMode.DARK.label).performScrollTo().assertExists()
        assertEquals("dark", runBlocking { context.dataStore.data.first()[ThemeStore.themeKey] })
    }

    @Test
    fun dismissingTheWeChatSheetLetsBindingBeRetried() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Registers the package with Robolectric's package manager, so an install check on the
        // device finds it.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        WxAuthHelper.api = WXAPIFactory.createWXAPI(context, "wx-test")
        compose.setContent { SettingsScreen({}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, null, null) }
        compose.awaitText("去绑定")
        compose.onNodeWithText("去绑定").performScrollTo().performClick()
        compose.onNodeWithText("获取微信头像昵称").performClick()
        // WeChat has not answered when the user closes the sheet.
        Espresso.pressBack()
        // The sheet must go away and the bind button must be enabled again, which shows the
        // pending request did not stay active after the dismissal.
        compose.waitUntil(5000) { !compose.shows("获取微信头像昵称") }
        compose.onNodeWithText("去绑定").assertIsEnabled()
    }
}
