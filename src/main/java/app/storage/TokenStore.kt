/*
 * Keeps the access token, refresh token, user id and phone in the Preferences DataStore file
 * auth_tokens, reached through TokenStoreProvider. saveTokens writes all four keys in one edit
 * transaction and clearTokens removes all four in one, so readers never see only some of them
 * changed. Reads go through a PreferencesMapFlow over the store's data flow, which is exposed
 * under several names, and readTokensOnce suspends until its first value.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class TokenStore(val context: Context) {
    /**
     * This is a getter, so each read builds a new wrapper object, though every wrapper reads the
     * data flow of the same DataStore.
     */
    val tokensFlow: PreferencesMapFlow
        get() = PreferencesMapFlow(
            storeProvider.getDataStore2(context).data,
            0
        )

    /** The access token; the same flow under the names its readers use. */
    val accessToken: Flow<String?> get() = tokensFlow
    fun tokenFlow(): Flow<String?> = tokensFlow
    fun tokensFlow(): Flow<String?> = tokensFlow

    suspend fun saveTokens(accessToken: String, refreshToken: String, userId: String, userPhone: String) {
        storeProvider.getDataStore2(context).edit { prefs ->
            prefs[accessTokenKey] = accessToken
            prefs[refreshTokenKey] = refreshToken
            prefs[userIdKey] = userId
            prefs[userPhoneKey] = userPhone
        }
    }

    suspend fun clearTokens() {
        storeProvider.getDataStore2(context).edit { prefs ->
            prefs.remove(accessTokenKey)
            prefs.remove(refreshTokenKey)
            prefs.remove(userIdKey)
            prefs.remove(userPhoneKey)
        }
    }

    /**
     * Suspends until the flow emits once, returns that value and does not keep collecting.
     */
    suspend fun readTokensOnce() = tokensFlow.first()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): TokenStore = storeProvider.getInstance(context)

        @Volatile
        var instance: TokenStore? = null
        val dataStoreDelegate = preferencesDataStore(name = "auth_tokens")
        // Built after the delegate it reads.
        val storeProvider = TokenStoreProvider()
        // These key strings are the names on disk, so renaming one leaves values saved earlier
        // unreadable under the new key.
        val accessTokenKey = stringPreferencesKey("access_token")
        val refreshTokenKey = stringPreferencesKey("refresh_token")
        val userIdKey = stringPreferencesKey("user_id")
        val userPhoneKey = stringPreferencesKey("user_phone")
    }
}
