/*
 * Collects values in one of two ways, chosen by kind. With kind 0 it reads the theme string from
 * DataStore Preferences, maps it to a ThemeMode and passes it on to the downstream collector. With
 * any other kind it logs a version-check result and copies it into the VersionManager's three
 * mutable flows.
 */
package ads

import androidx.datastore.preferences.core.Preferences
import com.weather.react.data.model.VersionCheckResponse
import com.weather.react.managers.VersionManager
import kotlinx.coroutines.flow.FlowCollector

class SettingsCollector(
	/** 主题收集时为下游 FlowCollector，版本检测收集时为 VersionManager */
	val target: Any,
	/** 分支类型：0=主题收集, 其他=版本检测收集 */
	val kind: Int
) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when (kind) {
			// ==================== 主题收集 ====================
			0 -> {
				val prefs = value as Preferences
				// A missing key counts as "system", and any string other than "light" or "dark"
				// (for example "blue") also gives SYSTEM.
				val themeValue = prefs[ThemeStore.themeKey] ?: "system"
				val mode = when (themeValue) {
					"light" -> ThemeMode.LIGHT
					"dark" -> ThemeMode.DARK
					else -> ThemeMode.SYSTEM
				}
				(target as FlowCollector<ThemeMode>).emit(mode)
			}

			// ==================== 版本检测收集 ====================
			else -> {
				// A null result resets all three VersionManager flows to false, false and null.
				val data = value as VersionCheckResponse?
				val vm = target as VersionManager

				if (data != null) {
					println("✅ 版本检测完成（从AppConfig获取）")
					println("   有更新: " + data.hasUpdate)
					println("   强制更新: " + data.forceUpdate)
					if (data.hasUpdate) {
						println("   最新版本: " + data.latestVersion)
						println("   更新标题: " + data.updateTitle)
					}
					vm.mutableNeedUpdate.value = data.hasUpdate
					// Downloading follows forceUpdate: hasUpdate=true with forceUpdate=false sets
					// needUpdate true and downloading false.
					vm.mutableDownloading.value = data.forceUpdate
					vm.mutableVersionInfo.value = data
				} else {
					println("   未返回版本信息（可能未配置版本检测）")
					vm.mutableNeedUpdate.value = false
					vm.mutableDownloading.value = false
					vm.mutableVersionInfo.value = null
				}
			}
		}
	}
}
