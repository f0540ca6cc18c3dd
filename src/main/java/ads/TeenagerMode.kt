package ads

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.security.MessageDigest

class TeenagerMode(context: Context) {

    private val prefs =
        context.applicationContext
            .getSharedPreferences("teenager_mode_prefs", Context.MODE_PRIVATE)

    /**
     * The stored value is read once, at construction. It is false when the key is absent.
     */
    private val _teenagerModeEnabled =
        MutableStateFlow(prefs.getBoolean("teenager_mode_enabled", false))

    val teenagerModeFlow = _teenagerModeEnabled.asStateFlow()

    companion object {
        @Volatile
        private var INSTANCE: TeenagerMode? = null

        // Returns the digest as lowercase hex, two digits per byte: 32 bytes become 64 characters.
        fun sha256(input: String): String {
            val md = MessageDigest.getInstance("SHA-256")
            val digest = md.digest(input.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
