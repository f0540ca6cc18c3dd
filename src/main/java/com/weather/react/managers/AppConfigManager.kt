/*
 * Fetches config/app for this build, sending platform, version name and version code. A successful
 * answer publishes the config and its versionInfo on two flows that VersionManager and screens
 * read. A failed or unsuccessful call leaves both flows as they were. One shared instance comes
 * from the companion's double-checked getInstance, which get() also returns.
 */
package com.weather.react.managers

import android.content.Context
import androidx.lifecycle.ViewModel
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.VersionCheckResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// App configuration from config/app; the same call reports this build's version.
class AppConfigManager : ViewModel() {
    private val configState = MutableStateFlow<AppConfigResponse?>(null)
    val config: StateFlow<AppConfigResponse?> = configState.asStateFlow()

    /** Version check carried by the config, read by VersionManager. */
    val versionEvent = MutableStateFlow<VersionCheckResponse?>(null)

    suspend fun load(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // A missing versionName is sent as an empty string; the version code goes as its decimal
        // text.
        reportAppVersion("android", info.versionName ?: "", info.longVersionCode.toString())
    }

    suspend fun reportAppVersion(platform: String, version: String?, build: String?) {
        try {
            val response = RetrofitClient.apiService.getAppConfig(platform, version.orEmpty(), build.orEmpty())
            if (response.success && response.data != null) {
                configState.value = response.data
                versionEvent.value = response.data.versionInfo
            }
        } catch (e: Exception) {
            // The exception is only read, so a network error leaves no trace beyond the unchanged
            // flows.
            e.message
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AppConfigManager? = null

        val holder get() = this

        @JvmStatic
        fun getInstance(): AppConfigManager =
            instance ?: synchronized(this) { instance ?: AppConfigManager().also { instance = it } }

        fun get() = getInstance()
    }
}
