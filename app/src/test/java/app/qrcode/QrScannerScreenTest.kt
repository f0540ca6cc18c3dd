package app.qrcode

import android.Manifest
import android.app.Application
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitText
import testing.showContent

/** The qr_scanner screen: the camera preview and its code reader start only once the camera is allowed. */
@RunWith(RobolectricTestRunner::class)
class QrScannerScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun cameraStartsOnlyWithPermission() {
        // The manifest's ML Kit provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.weather.react.mlkitinitprovider")
        ProcessCameraProvider.bound.clear()
        showContent { QRCodeScannerScreen(onBack = {}, onResult = {}) }
        compose.awaitText("需要相机权限")
        assertTrue(ProcessCameraProvider.bound.isEmpty())

        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        showContent { QRCodeScannerScreen(onBack = {}, onResult = {}) }
        compose.awaitText("将二维码放入框内")
        compose.waitUntil(5000) { ProcessCameraProvider.bound.any { it is ImageAnalysis } }
    }
}
