/*
 * Reads an app configuration cached per user in SharedPreferences and deletes the user's account
 * on the server. Each suspend method runs on Dispatchers.IO and returns a Result.
 */
package app.repository

import android.content.Context
import app.storage.PreferencesMapFlow
import app.storage.TokenStore
import com.google.gson.Gson
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AppConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.invoke

class ContextWorker(
    private val context: Context
) {
    suspend fun withContext() = Dispatchers.IO {
        runCatching {
            // The flow's first value is taken as the user id. A null or blank id selects the guest
            // entry; otherwise the id is appended, e.g. id 42 gives PREF_KEY_CONFIG_CACHE followed
            // by _42.
            val userId = PreferencesMapFlow(TokenStore.storeProvider.getDataStore2(context).data, 2).first()
            val key = if (userId.isNullOrBlank()) {
                "${ApiConfig.PREF_KEY_CONFIG_CACHE}_guest"
            } else {
                "${ApiConfig.PREF_KEY_CONFIG_CACHE}_$userId"
            }
            val prefs = context.getSharedPreferences(ApiConfig.PREF_NAME, Context.MODE_PRIVATE)
            // A missing entry yields a successful null, while text that Gson cannot parse ends as
            // a failed Result.
            prefs.getString(key, null)?.let { text ->
                Gson().fromJson(text, AppConfigResponse::class.java)
            }
        }
    }

    suspend fun refresh() = Dispatchers.IO {
        runCatching {
            val response: AppConfigResponse? = null
            response ?: error("config response is null")
        }
    }

    /** Deletes the account (POST user/delete-account); the deletion screen drops the stored tokens after its notice. */
    suspend fun prepare() = Dispatchers.IO {
        runCatching {
            val response = RetrofitClient.apiService.deleteAccount()
            // On success the block yields Unit, so the caller gets Result<Unit>.
            if (!response.success) throw Exception(response.message)
        }
    }

    companion object {
        @Volatile
        private var instance: ContextWorker? = null

        fun getInstance(context: Context): ContextWorker =
            instance ?: synchronized(this) { instance ?: ContextWorker(context.applicationContext).also { instance = it } }
    }
}
