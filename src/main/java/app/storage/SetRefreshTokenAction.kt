/*
 * A suspend function object for DataStore edit that stores value under TokenStore.refreshTokenKey,
 * replacing any earlier value.
 */
package app.storage

import androidx.datastore.preferences.core.MutablePreferences

// 供 DataStore edit 使用：写入刷新令牌
class SetRefreshTokenAction(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[TokenStore.refreshTokenKey] = value
    }
}
