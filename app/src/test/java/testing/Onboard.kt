package testing

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import kotlinx.coroutines.runBlocking

/** Signs [phone] in with a finished profile ([signInOnboarded]), placed with the device at 31.23, 121.47. */
fun StubServerRule.onboardAt(phone: String) = runBlocking {
    signInOnboarded(phone)
    RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.23, 121.47))
    deviceAt(31.23, 121.47)
}
