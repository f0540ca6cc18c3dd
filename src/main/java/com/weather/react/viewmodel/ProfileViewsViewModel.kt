package com.weather.react.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.LoadingResult
import app.state.ProfileViewsLoader
import app.storage.ChatCache
import app.storage.VisitorsPayload
import app.storage.VisitorsPayloadTypeToken
import com.weather.react.data.model.InboxItem
import com.weather.react.data.model.VisitorStats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model responsible for fetching and caching the list of users who have viewed
 * the current user's profile.
 */
class ProfileViewsViewModel() : ViewModel() {
    private val _state = MutableStateFlow<LoadingResult>(LoadingResult.Idle)
    val state: StateFlow<LoadingResult> = _state.asStateFlow()
    
    private val _views = MutableStateFlow<List<InboxItem>>(emptyList())
    val views: StateFlow<List<InboxItem>> = _views.asStateFlow()
    
    private val _stats = MutableStateFlow<VisitorStats?>(null)
    val stats: StateFlow<VisitorStats?> = _stats.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    private var page = 1
    private val pageSize = 20
    /**
     * Set only by the Context constructor; an instance made with the no-arg constructor must not
     * touch storage, or it throws on first access.
     */
    private lateinit var storage: ChatCache
    
    constructor(context: Context) : this() {
        storage = ChatCache.getInstance(context)
        
        // Restore the cached list; unreadable cache data counts as empty.
        val (cachedList, cachedStats) = storage.prefs.getString("profile_views", null)?.let { rawJson ->
            runCatching { 
                // The TypeToken keeps the generic payload type that Gson needs to rebuild the item
                // list.
                val typeToken = VisitorsPayloadTypeToken().type
                val parsed = storage.gson.fromJson<VisitorsPayload>(rawJson, typeToken)
                (parsed?.items ?: emptyList()) to parsed?.stats
            }.getOrElse { emptyList<InboxItem>() to null }
        } ?: (emptyList<InboxItem>() to null)
        
        // An empty or unreadable cache leaves the state idle, so the screen does not show an empty
        // result as a success.
        if (cachedList.isNotEmpty()) {
            _views.value = cachedList
            _stats.value = cachedStats
            // Cached data is marked success so it shows before any network load.
            _state.value = LoadingResult.Success
        }
    }
    
    fun refresh() {
        // A refresh always restarts from the first page.
        page = 1
        // Set before launching, so the UI shows loading even before the loader starts.
        _state.value = LoadingResult.Loading
        
        viewModelScope.launch {
            ProfileViewsLoader(this@ProfileViewsViewModel).execute()
        }
    }
    
    companion object {
        @Volatile
        private var instance: ProfileViewsViewModel? = null
    }
}
