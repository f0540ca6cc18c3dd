package ads

import android.content.Context
import android.provider.Settings

/** The device's id (ANDROID_ID), one process-wide instance built on first use. */
class DeviceIdProvider(context: Context) {
    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"

    companion object {
        @Volatile
        var INSTANCE: DeviceIdProvider? = null
        val lock = Any()
    }
}
