/*
 * Signs a user in on the stub server and shows AvatarLoader on its own. It waits for the name and
 * the code image, then taps scan and checks that onScan ran.
 */
package app.qrcode

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitDescription
import testing.awaitText
import testing.showContent
import testing.signIn

/** The qr_code route shows the signed-in user's own profile and code; its scan button opens the scanner. */
@RunWith(RobolectricTestRunner::class)
class QrCodeScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun showsTheOwnCode() {
        runBlocking { stub.signIn("13700137000") }
        var scanOpened = false
        showContent { AvatarLoader(null, onBack = {}, onScan = { scanOpened = true }) }
        // Expects 用户 followed by the phone's last four digits: 13700137000 gives 7000.
        compose.awaitText("用户7000")
        compose.awaitDescription("我的二维码")
        compose.onNodeWithContentDescription("扫描二维码").performClick()
        // scanOpened is checked right after the click, with no wait.
        assertTrue(scanOpened)
    }
}
