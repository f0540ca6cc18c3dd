package app.state

import com.weather.react.viewmodel.NearbyViewModel

class NearbyLocationContinuation(val viewModel: NearbyViewModel) {

    // Resumes the location update with placeholder arguments
    suspend fun invokeSuspend(): Any? {
        // Every call passes the same fixed values. Nothing here reads a location.
        return viewModel.updateLocation(0.0, 0.0, false)
    }
}
