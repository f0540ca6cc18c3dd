/*
 * Keeps push-service settings in a Preferences DataStore file and calls the device-registration
 * and device-list endpoints. Each suspend method switches to Dispatchers.IO and wraps its work in
 * runCatching, so errors come back as a failed Result instead of being thrown. saveValues writes
 * the settings that loadConfig later reads by key, and clear wipes the same file. Callers obtain
 * the shared instance through getInstance.
 */
package app.repository

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.DeviceRegistrationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.invoke

class ConfigRepository(
    val context: Context
) {
    /**
     * Built on first use, so the file is not opened until the first read or write; each instance
     * of this class creates its own DataStore for the file.
     */
    private val dataStore by lazy {
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("weather_config") }
    }

    /**
     * Takes the current snapshot with first() and returns the stored string, or null inside a
     * successful Result when the key was never written.
     */
    suspend fun loadConfig(key: String) = Dispatchers.IO {
        runCatching {
            val preferences = dataStore.data.first()
            preferences[stringPreferencesKey(key)]
        }
    }

    suspend fun clear() = Dispatchers.IO {
        runCatching {
            // This removes every key in the file, not only the keys written by saveValues.
            dataStore.edit { it.clear() }
            // Returning Unit makes the type Result<Unit> rather than the edited Preferences;
            // saveValues does the same.
            Unit
        }
    }

    suspend fun saveValues(
        jpushAppId: String?,
        jpushAppChannel: String?,
        jpushSecretKey: String?,
        huaweiAppKey: String?,
        huaweiAppChannel: String?,
        huaweiPrivateKey: String?
    ) = Dispatchers.IO {
        runCatching {
            // All six keys are written in one edit transaction. A null argument is stored as an
            // empty string, so loadConfig then returns "" for that key, not null.
            dataStore.edit {
                it[stringPreferencesKey(ApiConfig.KEY_JPUSH_APP_ID)] = jpushAppId.orEmpty()
                it[stringPreferencesKey(ApiConfig.KEY_JPUSH_APP_CHANNEL)] = jpushAppChannel.orEmpty()
                it[stringPreferencesKey(ApiConfig.KEY_JPUSH_APP_KEY)] = jpushSecretKey.orEmpty()
                it[stringPreferencesKey(ApiConfig.KEY_HUAWEI_APP)] = huaweiAppKey.orEmpty()
                it[stringPreferencesKey(ApiConfig.KEY_HUAWEI_APP_CHANNEL)] = huaweiAppChannel.orEmpty()
                it[stringPreferencesKey(ApiConfig.KEY_HUAWEI_APP_PRIVATE_KEY)] = huaweiPrivateKey.orEmpty()
            }
            Unit
        }
    }

    /** Registers this device with its push tokens (POST user/devices). */
    suspend fun registerDevice(
        fcmToken: String?,
        hmsToken: String?,
        miRegId: String?,
        oppoRegId: String?,
        vivoRegId: String?,
        honorToken: String?
    ) = Dispatchers.IO {
        runCatching {
            // The device id falls back to the text unknown when the ANDROID_ID lookup returns
            // null.
            val request = DeviceRegistrationRequest(
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown",
                deviceType = "android",
                deviceModel = Build.MODEL,
                osVersion = Build.VERSION.RELEASE,
                fcmToken = fcmToken,
                miPushRegId = miRegId,
                oppoPushRegId = oppoRegId,
                vivoPushRegId = vivoRegId,
                honorPushToken = honorToken,
                hmsPushToken = hmsToken
            )
            val response = RetrofitClient.apiService.registerDevice(request)
            // A false success flag or missing data becomes an exception carrying the server
            // message, which runCatching turns into a failed Result.
            if (!response.success || response.data == null) throw Exception(response.message)
            response.data
        }
    }

    /** The user's signed-in devices (GET user/devices/list). */
    suspend fun fetchDevices() = Dispatchers.IO {
        runCatching {
            val response = RetrofitClient.apiService.getDevices()
            if (!response.success || response.data == null) throw Exception(response.message)
            response.data.devices
        }
    }

    companion object {
        @Volatile
        private var instance: ConfigRepository? = null

        fun getInstance(context: Context): ConfigRepository =
            instance ?: synchronized(this) { instance ?: ConfigRepository(context.applicationContext).also { instance = it } }
    }
}
