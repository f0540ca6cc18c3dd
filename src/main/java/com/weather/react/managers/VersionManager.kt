/*
 * Holds update flags and version info as state flows. On construction it starts collecting
 * AppConfigManager.versionEvent on the main thread, handing each value to SettingsCollector with
 * this manager and 1. The scope has no cancel path, so collection runs for the object's lifetime.
 */
package com.weather.react.managers

import ads.SettingsCollector
import com.weather.react.data.model.VersionCheckResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// Update state taken from the version check that AppConfigManager's config carries.
class VersionManager(val viewModel: AppConfigManager) {
    val mutableNeedUpdate = MutableStateFlow(false)
    val needUpdate = mutableNeedUpdate.asStateFlow()
    val mutableDownloading = MutableStateFlow(false)
    val downloading = mutableDownloading.asStateFlow()
    val mutableVersionInfo = MutableStateFlow<VersionCheckResponse?>(null)
    val versionInfo = mutableVersionInfo.asStateFlow()
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    init {
        // Same as collectUpdates() in app.ui.actions.
        scope.launch { viewModel.versionEvent.collect(SettingsCollector(this@VersionManager, 1)) }
    }

    companion object {
        @Volatile
        private var instance: VersionManager? = null

        @JvmStatic
        fun getInstance(): VersionManager =
            instance ?: synchronized(this) {
                // Built on the shared AppConfigManager, so it collects the same versionEvent that
                // AppConfigManager.load fills.
                instance ?: VersionManager(AppConfigManager.getInstance()).also { instance = it }
            }
    }
}
