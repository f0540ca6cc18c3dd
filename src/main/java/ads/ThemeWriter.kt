/*
 * The edit block given to DataStore.edit, which writes a ThemeMode under ThemeStore.themeKey as
 * "light", "dark" or "system".
 */
package ads

import androidx.datastore.preferences.core.MutablePreferences

class ThemeWriter(private val mode: ThemeMode) : suspend (MutablePreferences) -> Unit {

	override suspend fun invoke(prefs: MutablePreferences) {
		val value = when (mode) {
			ThemeMode.LIGHT -> "light"
			ThemeMode.DARK -> "dark"
			ThemeMode.SYSTEM -> "system"
		}
		prefs[ThemeStore.themeKey] = value
	}
}
