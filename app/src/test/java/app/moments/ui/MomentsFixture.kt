package app.moments.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weather.react.data.model.AuthData
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import testing.StubServerRule
import testing.register
import testing.saveSession
import user.AppConstants

/** Users of the stub server for the moments tests: the signed-in one goes through the app, others post raw requests. */
class MomentsFixture(private val stub: StubServerRule) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val http = OkHttpClient()

    fun register(phone: String): AuthData = runBlocking { stub.register(phone) }

    fun signIn(user: AuthData) = runBlocking {
        saveSession(user)
        AppConstants.userId = user.user.id
    }

    /** [me] and [friend] sign up as friends, the friend posts [content] and [me] is signed in; gives both and the moment's id. */
    fun friendsMoment(me: String, friend: String, content: String): Triple<AuthData, AuthData, String> {
        val mine = register(me)
        val theirs = register(friend)
        befriend(theirs, mine)
        val id = post(theirs, content)
        signIn(mine)
        return Triple(mine, theirs, id)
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
}
