package testing

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.repository.UploadRepository
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import com.weather.react.data.model.UpdateProfileRequest
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/** Registers [phone] on the stub server through the SMS flow; returns its session. */
suspend fun StubServerRule.register(phone: String): AuthData {
    val api = RetrofitClient.apiService
    api.sendSmsCode(SendSmsCodeRequest(phone))
    return api.register(RegisterRequest(phone, server.smsCode(phone))).data!!
}

/** Keeps [auth] as the app's signed-in session. */
suspend fun saveSession(auth: AuthData) {
    TokenStore.getInstance(ApplicationProvider.getApplicationContext<Context>())
        .saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
}

/** Registers [phone] on the stub server and keeps its session as the app's; returns the user id. */
suspend fun StubServerRule.signIn(phone: String): String = register(phone).also { saveSession(it) }.user.id

/** Signs [phone] up with a finished profile (avatar, nickname, birth year) as the app's session: the start opens the main tabs. */
fun StubServerRule.signInOnboarded(phone: String) = runBlocking {
    signIn(phone)
    val avatar = UploadRepository.getInstance().uploadAvatar(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)).getOrThrow()
    RetrofitClient.apiService.updateUserProfile(UpdateProfileRequest(avatar.id, "阿五", null, 1995,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))
    Unit
}

/** Signs [phone] up on the stub server as the signed-in user before the test; order it after [StubServerRule]. */
class SignedInScreenRule(private val stub: StubServerRule, private val phone: String) : ExternalResource() {
    lateinit var userId: String

    override fun before() {
        userId = runBlocking { stub.signIn(phone) }
    }
}

/** Signs phones up on the stub server and switches the signed-in user between them. */
class Accounts(private val stub: StubServerRule) {
    private val byId = HashMap<String, AuthData>()

    /** Signs [phone] up and makes it the signed-in user; returns its id. */
    fun signIn(phone: String): String = runBlocking {
        val auth = stub.register(phone)
        byId[auth.user.id] = auth
        use(auth.user.id)
    }

    /** Makes the already signed-up [id] the signed-in user. */
    fun use(id: String): String = runBlocking {
        saveSession(byId.getValue(id))
        id
    }
}
