package app.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored token value of each auth_tokens snapshot: kind 0 access token, 1 refresh token,
 * 2 user id, 3 user phone.
 */
class PreferencesMapFlow(private val source: Flow<Preferences>, private val kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        val key = when (kind) {
            0 -> TokenStore.accessTokenKey
            1 -> TokenStore.refreshTokenKey
            2 -> TokenStore.userIdKey
            else -> TokenStore.userPhoneKey
        }
        source.collect { collector.emit(it[key]) }
    }
}
