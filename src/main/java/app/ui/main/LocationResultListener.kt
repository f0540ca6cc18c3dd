/*
 * Handles a single location fix: stores it in the shared holder, unregisters itself so no more
 * fixes arrive, and hands the location with the context to the view model on the given scope. The
 * provider and status callbacks are empty.
 */
package app.ui.main

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.weather.react.viewmodel.NearbyViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationResultListener(
    val locationRef: Ref.ObjectRef<Location?>,
    val locationManager: LocationManager,
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: NearbyViewModel,
) : LocationListener {
    override fun onLocationChanged(loc: Location) {
        // Written before the launch so LocationAndCameraTask finds a non-null holder and skips its
        // fallback.
        locationRef.element = loc
        locationManager.removeUpdates(this)
        val model = viewModel
        val appContext = context
        scope.launch { model.onLocationReceived(appContext, loc) }
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
