/*
 * The first test shows QRCodeScannerScreen without camera permission and then with it, and watches
 * ProcessCameraProvider.bound for an ImageAnalysis use case. The second test runs the whole
 * AppNavGraph from qr_scanner with a result registry whose gallery answers with whatever file
 * picked points to. A blank picture comes first and yields the not-found message. A QR card made
 * by AvatarLoader.generateQrCode comes next and must open the other user's profile.
 */
package app.qrcode

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.AppNavGraph
import app.socket.SocketManager
import com.google.mlkit.common.internal.MlKitInitProvider
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ProfileViewModel
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.Accounts
import testing.StubServerRule
import testing.awaitText
import testing.showContent

/**
 * The qr_scanner screen: the camera preview and its code reader start only once the camera is allowed;
 * a picked picture is read for a profile code.
 */
@RunWith(RobolectricTestRunner::class)
class QrScannerScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun cameraStartsOnlyWithPermission() {
        // The manifest's ML Kit provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.weather.react.mlkitinitprovider")
        // Empties the bound list so that only what this test's screens bind is seen.
        ProcessCameraProvider.bound.clear()
        showContent { QRCodeScannerScreen(onBack = {}, onResult = {}) }
        compose.awaitText("需要相机权限")
        // While the permission prompt is shown, nothing has been bound.
        assertTrue(ProcessCameraProvider.bound.isEmpty())

        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        showContent { QRCodeScannerScreen(onBack = {}, onResult = {}) }
        compose.awaitText("将二维码放入框内")
        // An ImageAnalysis among the bound use cases marks the code reader as started alongside
        // the preview.
        compose.waitUntil(5000) { ProcessCameraProvider.bound.any { it is ImageAnalysis } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures keep their pixels through PNG
    fun pickedQrCardOpensItsUsersProfile() {
        val accounts = Accounts(stub)
        // This is the first account, whose card is scanned later; the second account signs in
        // after it.
        val other = accounts.signIn("13900000731")
        accounts.signIn("13900000732")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Writes the bitmap as a lossless PNG in the cache directory and returns its file Uri.
        fun saved(name: String, picture: Bitmap) = Uri.fromFile(File(context.cacheDir, name).apply {
            outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        // A 300×300 all-white picture, with no code to find.
        var picked = saved("blank.png", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.WHITE) })
        // The gallery answers each pick with the picture in `picked`.
        val gallery = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                // Reads picked at each launch, so reassigning it changes what the next pick
                // returns.
                dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(picked))
            }
        }
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = gallery }
        showContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) {
                // The scanner is the graph's start destination, so opening a profile goes through
                // the app's own navigation.
                AppNavGraph(rememberNavController(), AuthViewModel(context), ProfileViewModel.getInstance(),
                    SocketManager.getInstance(context), startDestination = "qr_scanner")
            }
        }
        compose.onNodeWithContentDescription("从相册选择").performClick()
        // The blank picture gives the not-found message; 确定 closes it before the second pick.
        compose.awaitText("未识别到二维码")
        compose.onNodeWithText("确定").performClick()

        // The user's own QR card, as the qr_code page draws it, saved as a picture.
        picked = saved("card.png", AvatarLoader.generateQrCode(context, "https://app.example/profile/$other", Color.Black))
        compose.onNodeWithContentDescription("从相册选择").performClick()
        // The profile shown is the first account's: 13900000731 gives 0731.
        compose.awaitText("用户0731")
    }
}
