package testing

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Registers [phone] on the stub server and keeps its session as the app's; returns the user id. */
suspend fun StubServerRule.signIn(phone: String): String {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val api = RetrofitClient.apiService
    api.sendSmsCode(SendSmsCodeRequest(phone))
    val auth = api.register(RegisterRequest(phone, server.smsCode(phone))).data!!
    TokenStore.getInstance(context).saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
    return auth.user.id
}

/** Lets createComposeRule start its ComponentActivity, which the app's manifest doesn't list. */
class ComposeHostRule : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
}
