package app.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitText
import testing.showContent

/** The qr_scanner screen: the camera needs its permission; a picture with no code says so. */
@RunWith(RobolectricTestRunner::class)
class QrScannerScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val results = mutableListOf<String>()

    @Test
    fun cameraStartsOnlyWithPermission() {
        showContent { QRCodeScannerScreen(onBack = {}, onResult = { results += it }) }
        compose.awaitText("需要相机权限")

        ProcessCameraProvider.bound.clear()
        val activity = showContent { QRCodeScannerScreen(onBack = {}, onResult = { results += it }) }
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val granted = showContent { QRCodeScannerScreen(onBack = {}, onResult = { results += it }) }
        compose.awaitText("将二维码放入框内")
        compose.waitUntil(5000) { ProcessCameraProvider.bound.any { it is ImageAnalysis } }
        assertTrue(granted.isFinishing.not())
    }

    @Test
    fun pictureWithoutCodeShowsDialog() {
        var backs = 0
        val activity = showContent { QRCodeScannerScreen(onBack = { backs++ }, onResult = { results += it }) }
        compose.onNodeWithContentDescription("从相册选择").performClick()
        compose.waitForIdle()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://missing/picture.png")))
        compose.awaitText("未识别到二维码")
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("未识别到二维码")).fetchSemanticsNodes().isEmpty() }
        assertEquals(0, backs)
        assertTrue(results.isEmpty())
    }
}
