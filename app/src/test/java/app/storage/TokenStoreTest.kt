/*
 * Round-trips a session through the TokenStore singleton. Saved tokens must be readable through
 * readTokensOnce, through the accessToken flow and directly from the backing preferences, and
 * clearTokens must remove them.
 */
package app.storage

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {
    private val store = TokenStore.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun keepsTokensUntilCleared() = runBlocking {
        store.saveTokens("access-1", "refresh-1", "u1", "13800000000")
        assertEquals("access-1", store.readTokensOnce())
        assertEquals("access-1", store.accessToken.first())
        // Reads the backing preferences directly to check the refresh-token and user-id keys.
        val prefs = TokenStore.storeProvider.getDataStore2(store.context).data.first()
        assertEquals("refresh-1", prefs[TokenStore.refreshTokenKey])
        assertEquals("u1", prefs[TokenStore.userIdKey])

        store.clearTokens()
        assertNull(store.readTokensOnce())
        // Clearing must remove the refresh token as well, not only the access token that
        // readTokensOnce returns.
        assertNull(TokenStore.storeProvider.getDataStore2(store.context).data.first()[TokenStore.refreshTokenKey])
    }
}
