/*
 * Holds the teenager-mode flag as a singleton. The flag is read once from private
 * SharedPreferences into a MutableStateFlow, and teenagerModeFlow exposes it read-only. The
 * companion also has a SHA-256 hex helper.
 */
package ads

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.security.MessageDigest

class TeenagerMode(context: Context) {

    val prefs =
        context.applicationContext
            .getSharedPreferences("teenager_mode_prefs", Context.MODE_PRIVATE)

    /**
     * The value is read only at construction, so later writes to prefs do not reach the flow
     * unless the flow is also set.
     */
    val teenagerModeEnabledFlow =
        MutableStateFlow(prefs.getBoolean("teenager_mode_enabled", false))

    val teenagerModeFlow = teenagerModeEnabledFlow.asStateFlow()

    companion object lock {
        @Volatile
        private var INSTANCE: TeenagerMode? = null

        @JvmStatic
        fun getInstance(context: Context): TeenagerMode =
            INSTANCE ?: synchronized(this) { INSTANCE ?: TeenagerMode(context).also { INSTANCE = it } }

        fun sha256(input: String): String {
            val md = MessageDigest.getInstance("SHA-256")
            val digest = md.digest(input.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, so the result is always 64 characters;
            // for example 0x0a gives "0a".
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
