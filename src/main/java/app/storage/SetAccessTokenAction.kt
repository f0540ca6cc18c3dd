/*
 * A suspend function object for DataStore edit that stores value under TokenStore.accessTokenKey,
 * replacing any earlier value.
 */
package app.storage

import androidx.datastore.preferences.core.MutablePreferences

// 供 DataStore edit 使用：写入访问令牌
class SetAccessTokenAction(
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[TokenStore.accessTokenKey] = value
    }
}
