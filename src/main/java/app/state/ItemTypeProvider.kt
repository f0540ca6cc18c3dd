package app.state

/**
 * Load state of the incognito visit settings; IncognitoSettingsSuccess carries the settings.
 */
sealed class ItemTypeProvider

object IncognitoSettingsLoading : ItemTypeProvider()
