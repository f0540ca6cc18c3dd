package testing

import android.graphics.Bitmap
import app.repository.UploadRepository
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.data.model.UpdateProfileRequest
import kotlinx.coroutines.runBlocking

/** Signs [phone] in with a finished profile (avatar, nickname, birth year), placed with the device at 31.23, 121.47. */
fun StubServerRule.onboardAt(phone: String) = runBlocking {
    val api = RetrofitClient.apiService
    signIn(phone)
    val avatar = UploadRepository.getInstance().uploadAvatar(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)).getOrThrow()
    api.updateUserProfile(UpdateProfileRequest(avatar.id, "阿六", null, 1995, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null))
    api.updateUserLocation(UpdateLocationRequest(31.23, 121.47))
    deviceAt(31.23, 121.47)
}
