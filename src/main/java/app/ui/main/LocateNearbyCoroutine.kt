/*
 * Finds a device location for the nearby view model and then has it refresh. invoke first tries
 * the cached GPS fix and then the cached network fix. A cached fix is checked for mocking, stored
 * through updateLocation with that flag, and refreshed at once. With no cache, it registers a
 * LocationResultListener on the first enabled provider and, ten seconds later, runs a
 * LocationAndCameraTask on the main looper; both share this call's location holder, scope and view
 * model. When no provider is enabled, or a step throws, refresh runs without a location update.
 */
package app.ui.main

import kotlinx.coroutines.CoroutineScope

class LocateNearbyCoroutine(
        private val locationManager: android.location.LocationManager,
        private val viewModel: com.weather.react.viewmodel.NearbyViewModel,
        private val context: android.content.Context,
        private val scope: CoroutineScope
) {

        suspend operator fun invoke(receiverScope: CoroutineScope) {
                // ObjectRef is a mutable box, so the listener and the delayed task built below
                // share one location slot with this call and can still read or write it after
                // invoke returns.
                val location = kotlin.jvm.internal.Ref.ObjectRef<android.location.Location?>()
                try {
                        location.element =
                                try {
                                        // The elvis asks the network provider only when the GPS
                                        // cache returns null. A SecurityException from either
                                        // lookup becomes null, which leads to the listener path
                                        // rather than the outer catch.
                                        locationManager.getLastKnownLocation(
                                                android.location.LocationManager.GPS_PROVIDER
                                        )
                                                ?: locationManager.getLastKnownLocation(
                                                        android.location.LocationManager
                                                                .NETWORK_PROVIDER
                                                )
                                } catch (e: SecurityException) {
                                        null
                                }
                        val cached = location.element
                        if (cached != null) {
                                val isMock =
                                        app.core.MockLocationDetector.detectMockLocation(
                                                context,
                                                cached
                                        )
                                val lat = cached.latitude
                                val lng = cached.longitude
                                // The location is stored before refresh is called. The return
                                // below skips the listener setup and the final refresh, so refresh
                                // runs exactly once on this path.
                                viewModel.updateLocation(lat, lng, isMock)
                                viewModel.refresh()
                                return
                        }

                        // No cached fix: wait for a fresh one from the first enabled provider
                        try {
                                val listener =
                                        app.ui.main
                                                .LocationResultListener(
                                                        location,
                                                        locationManager,
                                                        scope,
                                                        context,
                                                        viewModel
                                                )
                                // GPS wins when both providers are enabled. For example, with GPS
                                // off and network on, network is chosen; with both off, the result
                                // is null.
                                val provider =
                                        when {
                                                locationManager.isProviderEnabled(
                                                        android.location.LocationManager.GPS_PROVIDER
                                                ) -> android.location.LocationManager.GPS_PROVIDER
                                                locationManager.isProviderEnabled(
                                                        android.location.LocationManager.NETWORK_PROVIDER
                                                ) -> android.location.LocationManager.NETWORK_PROVIDER
                                                else -> null
                                        }

                                if (provider != null) {
                                        // A minTime of 0 and a minDistance of 0 ask for every
                                        // update, and callbacks arrive on the main looper.
                                        locationManager.requestLocationUpdates(
                                                provider,
                                                0L,
                                                0f,
                                                listener,
                                                android.os.Looper.getMainLooper()
                                        )
                                        val handler =
                                                android.os.Handler(android.os.Looper.getMainLooper())
                                        // The task runs 10_000 ms later on the main thread and
                                        // gets the same listener and location holder; the trailing
                                        // 0 is passed through as given.
                                        handler.postDelayed(
                                                app.ui.main.LocationAndCameraTask(
                                                        locationManager,
                                                        listener,
                                                        location,
                                                        scope,
                                                        viewModel,
                                                        0
                                                ),
                                                10_000L
                                        )
                                } else {
                                        viewModel.refresh()
                                }
                        } catch (e: Exception) {
                                // A failure while registering, such as a SecurityException from
                                // requestLocationUpdates, still refreshes. The return after this
                                // catch stops the outer path from refreshing a second time.
                                viewModel.refresh()
                        }

                        return
                } catch (e: Exception) {
                        // Failures fall through to the refresh below
                }
                // This line is reached only when the outer try throws, for example from
                // detectMockLocation or updateLocation on the cached path.
                viewModel.refresh()
        }
}
