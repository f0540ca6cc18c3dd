package app.repository

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.StubServerRule
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

/** Uploads reach the server as JPEG no longer than the caller's limit on their longer side. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class UploadCompressionTest {
    @get:Rule
    val stub = StubServerRule()

    /** Width and height of the JPEG the server stored at [url]. */
    private fun storedSize(url: String): Pair<Int, Int> {
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        val image = ImageIO.read(ByteArrayInputStream(bytes))
        return image.width to image.height
    }

    @Test
    fun avatarIsScaledTo512AndSmallChatPhotoKeepsItsSize() = runBlocking {
        val phone = "13700137000"
        val api = RetrofitClient.apiService
        api.sendSmsCode(SendSmsCodeRequest(phone))
        val auth = api.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
        TokenStore.getInstance(ApplicationProvider.getApplicationContext())
            .saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
        val uploads = UploadRepository.getInstance()

        val avatar = uploads.uploadAvatar(Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888)).getOrThrow()
        assertEquals(512 to 256, storedSize(avatar.url))

        val photo = uploads.uploadMessagePhoto(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)).getOrThrow()
        assertEquals(300 to 200, storedSize(photo.url))
    }
}
