package app.moments.ui

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import user.AppConstants

/** Users of the stub server for the moments tests: the signed-in one goes through the app, others post raw requests. */
class MomentsFixture(private val stub: StubServerRule) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val http = OkHttpClient()

    fun register(phone: String): AuthData = runBlocking {
        RetrofitClient.apiService.sendSmsCode(SendSmsCodeRequest(phone))
        RetrofitClient.apiService.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
    }

    fun signIn(user: AuthData) = runBlocking {
        TokenStore.getInstance(context).saveTokens(user.accessToken, user.refreshToken, user.user.id, user.user.phone)
        AppConstants.userId = user.user.id
    }

    /** One request as [user]; gives the response's data. */
    fun call(user: AuthData, method: String, path: String, body: String? = null): JsonObject {
        val request = Request.Builder().url(stub.server.apiUrl() + path)
            .header("Authorization", "Bearer ${user.accessToken}")
            .method(method, body?.toRequestBody("application/json".toMediaType()) ?: if (method == "GET") null else "{}".toRequestBody("application/json".toMediaType()))
            .build()
        val json = http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        check(json["success"].asBoolean) { "$method $path: $json" }
        return json["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    fun befriend(a: AuthData, b: AuthData) {
        val id = call(a, "POST", "friends/request", """{"toUserId":"${b.user.id}"}""")["requestId"].asString
        call(b, "POST", "friends/accept", """{"requestId":"$id"}""")
    }

    fun post(user: AuthData, content: String): String =
        call(user, "POST", "moments/create", """{"content":"$content"}""")["momentId"].asString

    fun await(what: String, condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }
}
