/*
 * Starts the app signed in and plays the user's side of the notification permission prompt, then
 * polls the stub server until a device appears. It waits for the activity's last permission
 * request to include POST_NOTIFICATIONS and answers it as granted on the UI thread. It then
 * repeats the device query while idling the main looper.
 */
package com.weather.react

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.Accounts
import testing.StubServerRule

/** A signed-in start runs initApp: it asks for the notification permission, then registers the device with the server. */
class DeviceRegistrationStartTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) {
        Accounts(stub).signIn("13900002701")
    }

    @Test
    fun signedInStartRegistersTheDevice() {
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.lastRequestedPermission?.requestedPermissions?.contains(POST_NOTIFICATIONS) == true }
        val request = activity.lastRequestedPermission
        @Suppress("DEPRECATION")
        compose.runOnUiThread { compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED)) }
        // Idling the main looper on each poll lets main-thread work queued after the grant run, so
        // registration can reach the server within the 10 seconds.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); runBlocking { RetrofitClient.apiService.getDevices() }.data!!.devices.isNotEmpty() }
    }
}
