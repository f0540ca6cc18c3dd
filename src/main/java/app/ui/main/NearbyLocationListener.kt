/*
 * Handles a single location fix. It stores the fix in the shared reference and stops further
 * updates. Then, in a coroutine, it looks up the country, writes the coordinates and country into
 * the nearby view model state, and asks the view model to fetch nearby users. If either step
 * throws, the state still gets the coordinates, loading is turned off and the exception message
 * becomes the error.
 */
package app.ui.main

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class NearbyLocationListener(
    val location: Ref.ObjectRef<Location?>,
    val locationManager: LocationManager,
    val scope: CoroutineScope,
    val context: Context,
    val viewModel: NearbyViewModel
) : LocationListener {
    override fun onLocationChanged(loc: Location) {
        location.element = loc
        // Unregisters right after the first fix, so later fixes never reach this listener.
        locationManager.removeUpdates(this)
        val longitude = loc.longitude
        val latitude = loc.latitude
        
        scope.launch {
            try {
                val country = getCountryFromLocation(context, longitude, latitude)
                viewModel.state.update {
                    it.copy(
                        latitude = latitude,
                        longitude = longitude,
                        country  = country,
                        isLoading = true,
                        errorMessage = null
                    )
                }
                viewModel.fetchNearbyUsers()
            } catch (e: Exception) {
                viewModel.state.update {
                    it.copy(
                        latitude = latitude,
                        longitude = longitude,
                        isLoading = false,
                        errorMessage = e.message
                    )
                }
            }
        }
    }
    /**
     * The provider and status callbacks do nothing; only location fixes are acted on.
     */
    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
