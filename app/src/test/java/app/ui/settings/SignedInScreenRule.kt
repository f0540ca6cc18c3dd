package app.ui.settings

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.signIn

/**
 * Declares ComponentActivity (the compose test rule's host, which the app manifest doesn't list)
 * and, given a phone, signs that new user up on the stub server. Order it after [StubServerRule] and before the
 * compose rule.
 */
class SignedInScreenRule(private val stub: StubServerRule, private val phone: String?) : ExternalResource() {
    var userId: String? = null

    override fun before() {
        val context: Context = ApplicationProvider.getApplicationContext()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        if (phone != null) userId = runBlocking { signUp(phone) }
    }

    /** Registers [phone] through the SMS flow and makes it the signed-in user. */
    suspend fun signUp(phone: String): String = stub.signIn(phone)
}
