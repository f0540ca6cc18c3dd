/*
 * Checks MockLocationDetector.detectMockLocation three ways. The first has only plain packages
 * installed, the second adds a package whose name contains a mock-GPS keyword, and the third
 * passes a Location flagged as mock. Before each test the app's own mock_location app-op is set to
 * errored. A positive answer therefore cannot come from this app being allowed to mock locations.
 */
package app.core

import android.app.AppOpsManager
import android.content.pm.PackageInfo
import android.location.Location
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MockLocationDetectorTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun notTheMockLocationApp() {
        val ops = context.getSystemService(AppOpsManager::class.java)!!
        ops.setMode("android:mock_location", Process.myUid(), context.packageName, AppOpsManager.MODE_ERRORED)
    }

    private fun install(name: String) {
        // Registers a bare PackageInfo with Robolectric's package manager, with only the package
        // name set.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = name })
    }

    @Test
    fun trustedAndPlainPackagesAreNotReported() {
        install("com.google.android.apps.maps")
        install("com.example.weather")
        assertFalse(MockLocationDetector.detectMockLocation(context))
    }

    @Test
    fun listedOrKeywordPackagesAreReported() {
        install("com.example.mockgps")
        assertTrue(MockLocationDetector.detectMockLocation(context))
    }

    @Test
    fun mockFlagOnTheFixIsReported() {
        val fix = Location("gps").apply { isMock = true }
        // No packages are installed in this test, so the isMock flag on the fix is the one mock
        // signal present.
        assertTrue(MockLocationDetector.detectMockLocation(context, fix))
    }
}
