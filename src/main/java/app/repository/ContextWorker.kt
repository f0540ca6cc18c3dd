package app.repository

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class ContextWorker(
    private val context: Context
) {
    suspend fun withContext() = Dispatchers.IO {
        runCatching {
            val userId = ContextManager.currentUserId()
            // The cache key is per user. A null or blank id uses the "_guest" suffix, so
            // signed-out data stays apart from any user's cache.
            val key = if (userId.isNullOrBlank()) {
                "${ApiConfig.PREF_KEY_CONFIG_CACHE}_guest"
            } else {
                "${ApiConfig.PREF_KEY_CONFIG_CACHE}_$userId"
            }
            val prefs = context.getSharedPreferences(ApiConfig.PREF_NAME, Context.MODE_PRIVATE)
            prefs.getString(key, null)?.let { text ->
                GsonHelper.parseValueResponse(text)
            }
            Unit
        }
    }

    suspend fun refresh() = Dispatchers.IO {
        runCatching {
            val response: ValueResponse? = null
            response ?: error("config response is null")
        }
    }

    companion object {
        @Volatile
        private var instance: ContextWorker? = null
    }
}
