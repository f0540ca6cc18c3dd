/*
 * Holds the list of profile visitors, their stats, a load state and paging, with pages of 20
 * starting at 1. The Context constructor first restores the last cached list from ChatCache, so a
 * non-empty cache shows at once as Success. refresh goes back to page 1 and loadMore steps the
 * page up, each launching a ProfileViewsLoader; ensureValidFirstPage loads only when nothing is
 * shown or loading.
 */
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
    val mutableState = MutableStateFlow<LoadingResult>(LoadingResult.Idle)
    val state: StateFlow<LoadingResult> = mutableState.asStateFlow()
    
    val mutableViews = MutableStateFlow<List<InboxItem>>(emptyList())
    val views: StateFlow<List<InboxItem>> = mutableViews.asStateFlow()
    
    val mutableStats = MutableStateFlow<VisitorStats?>(null)
    val stats: StateFlow<VisitorStats?> = mutableStats.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val mutableHasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = mutableHasMore.asStateFlow()
    
    var page = 1
    val pageSize = 20
    /**
     * Set only by the Context constructor; after the no-argument constructor, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storage: ChatCache
    
    constructor(context: Context) : this() {
        storage = ChatCache.getInstance(context)
        
        // Restore the cached list; unreadable cache data counts as empty.
        val (cachedList, cachedStats) = storage.prefs.getString("profile_views", null)?.let { rawJson ->
            runCatching { 
                // The type token carries the generic payload type Gson needs; any parse error, or
                // null items, falls back to an empty list with no stats.
                val typeToken = VisitorsPayloadTypeToken().type
                val parsed = storage.gson.fromJson<VisitorsPayload>(rawJson, typeToken)
                @Suppress("UNCHECKED_CAST")
                (parsed?.items as List<InboxItem>? ?: emptyList()) to parsed?.stats
            }.getOrElse { emptyList<InboxItem>() to null }
        } ?: (emptyList<InboxItem>() to null)
        
        // An empty cache leaves the state Idle, so ensureValidFirstPage still fetches the first
        // page.
        if (cachedList.isNotEmpty()) {
            mutableViews.value = cachedList
            mutableStats.value = cachedStats
            mutableState.value = LoadingResult.Success
        }
    }
    
    fun refresh() {
        // Reset before the launch so the loader reads page 1.
        page = 1
        mutableState.value = LoadingResult.Loading
        
        viewModelScope.launch {
            ProfileViewsLoader(this@ProfileViewsViewModel, 1).load()
        }
    }

    suspend fun loadProfileViews() = ProfileViewsLoader(this, 0).load()

    fun manualRefresh() = refresh()

    // The first page, unless one is already shown or loading.
    fun ensureValidFirstPage() {
        if (mutableState.value !is LoadingResult.Success && mutableState.value !is LoadingResult.Loading) refresh()
    }

    // Next page while more follow and nothing is loading.
    fun loadMore() {
        // Loading is set before launching, so a second call made before the coroutine runs returns
        // here; page rises first, so the loader sees, for example, 2 after 1.
        if (!mutableHasMore.value || mutableState.value is LoadingResult.Loading) return
        page++
        mutableState.value = LoadingResult.Loading
        viewModelScope.launch { loadProfileViews() }
    }
    
    companion object {
        @Volatile
        var instance: ProfileViewsViewModel? = null
    }
}
