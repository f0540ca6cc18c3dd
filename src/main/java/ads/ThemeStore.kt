/*
 * Saves the chosen theme in a Preferences DataStore and mirrors it in Compose state. setTheme
 * writes through ThemeWriter first and only then updates themeState. SettingsCollector with kind 0
 * reads the same key back as a ThemeMode flow.
 */
package ads

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** 主题设置的 DataStore */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "theme_settings")

class ThemeStore(
	/** 应用上下文 */
	val context: Context
) {

	/** 当前主题模式（Compose 状态） */
	val themeState = mutableStateOf(ThemeMode.SYSTEM)

	/** 保存主题选择 */
	suspend fun setTheme(mode: ThemeMode) {
		// edit suspends until the write is done; if it throws, themeState keeps its old value.
		context.dataStore.edit(ThemeWriter(mode))
		themeState.value = mode
	}

	companion object {
		@Volatile
		private var instance: ThemeStore? = null

		/** DataStore Key：选中的主题 */
		val themeKey = stringPreferencesKey("selected_theme")

		/**
		 * 获取 ThemeStore 单例实例
		 *
		 * @param context 应用上下文
		 * @return ThemeStore 实例
		 */
		fun getInstance(context: Context): ThemeStore =
			instance ?: synchronized(this) {
				// Keeps the application context, so the singleton never holds an Activity.
				instance ?: ThemeStore(context.applicationContext).also { instance = it }
			}
	}
}
