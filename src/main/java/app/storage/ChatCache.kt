/*
 * Persists conversation lists and visitor or profile-view payloads as Gson JSON strings in one of
 * two private SharedPreferences files, picked once by the constructor's mode. Conversations are
 * written by saveConversations and read back by loadConversations, and removeConversation chains
 * the two as load, filter and save. Every write uses commit, so it blocks the calling thread until
 * the file is written. The companion builds the chat-mode instance lazily, with double-checked
 * locking on sharedLock.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.weather.react.data.model.ConversationItem
import com.weather.react.data.model.VisitorStats

/**
 * Only the preferences of the application context are kept, so the instance does not hold on to
 * the context it was given.
 */
class ChatCache(context: Context, mode: Int) {
    val prefs: SharedPreferences
    val gson: Gson

    init {
        // mode 为 1 时使用访客缓存，否则使用聊天缓存
        when (mode) {
            1 -> {
                prefs = context.applicationContext.getSharedPreferences("visitors_local_cache", Context.MODE_PRIVATE)
                gson = Gson()
            }
            else -> {
                prefs = context.applicationContext.getSharedPreferences("chat_local_cache", Context.MODE_PRIVATE)
                gson = Gson()
            }
        }
    }

    fun saveConversations(items: List<ConversationItem>) {
        prefs.edit().putString(CACHE_CONVERSATIONS, gson.toJson(items)).commit()
    }

    fun loadConversations(): List<ConversationItem> {
        val json = prefs.getString(CACHE_CONVERSATIONS, null) ?: return emptyList()
        // A missing key, a parse failure or JSON that parses to null all give an empty list
        // instead of an exception.
        return runCatching {
            gson.fromJson<List<ConversationItem>>(json, ConversationListType().type)
        }.getOrNull() ?: emptyList()
    }

    fun removeConversation(conversationId: String) {
        // Every item whose id matches is dropped and the whole list is rewritten. With ids a, b, c
        // and argument b the stored list becomes a, c, and an unknown id rewrites the list
        // unchanged.
        val items = loadConversations().filterNot { it.id == conversationId }
        saveConversations(items)
    }

    /**
     * Writes the list and optional stats as one JSON object under profile_views. saveVisitors does
     * the same under visitors in the same file.
     */
    fun saveProfileViews(items: List<*>, stats: VisitorStats?) {
        val payload = VisitorsPayload(items, stats)
        prefs.edit().putString("profile_views", gson.toJson(payload)).commit()
    }

    fun saveVisitors(items: List<*>, stats: VisitorStats?) {
        val payload = VisitorsPayload(items, stats)
        prefs.edit().putString("visitors", gson.toJson(payload)).commit()
    }

    companion object {
        val sharedLock = Any()
        val cacheLock = Any()

        @Volatile
        var chatInstance: ChatCache? = null

        @Volatile
        var visitorsInstance: ChatCache? = null
        private const val CACHE_CONVERSATIONS = "conversations"

        /** The chat cache ("chat_local_cache"), one per process. */
        fun getInstance(context: Context): ChatCache =
            chatInstance ?: synchronized(sharedLock) { chatInstance ?: ChatCache(context, 0).also { chatInstance = it } }
    }
}
