package com.weather.react.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.LoadingResult
import app.state.VisitorsCoroutine
import app.storage.ChatCache
import app.storage.VisitorsPayload
import com.google.gson.reflect.TypeToken
import com.weather.react.data.model.VisitorItem
import com.weather.react.data.model.VisitorStats
import com.weather.react.managers.AppConfigManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VisitorsViewModel() : ViewModel() {

    internal val _loadState = MutableStateFlow<LoadingResult>(LoadingResult.Idle)
    val loadState: StateFlow<LoadingResult> = _loadState.asStateFlow()

    internal val _visitorList = MutableStateFlow<List<VisitorItem>>(emptyList())
    val visitors: StateFlow<List<VisitorItem>> = _visitorList.asStateFlow()

    internal val _visitorStats = MutableStateFlow<VisitorStats?>(null)
    val visitorStats: StateFlow<VisitorStats?> = _visitorStats.asStateFlow()

    // Whether the last page said more follow.
    internal val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    // Unread visitors, shown as the visitors tab badge.
    internal val _unreadCount = MutableStateFlow(0)
    val visitorCount: StateFlow<Int> = _unreadCount.asStateFlow()

    private val _total = MutableStateFlow(0)
    val total: StateFlow<Int> = _total.asStateFlow()

    internal var page = 1
    private var loadJob: Job? = null
    internal val pageSize = 20

    internal var store: ChatCache? = null
    private var appContext: Context? = null

    /**
     * Only this constructor assigns store. An instance built with the no-arg constructor keeps
     * no cache, and its loads skip saving.
     */
    constructor(context: Context) : this() {
        store = ChatCache.getInstance(context)
        appContext = context.applicationContext

        // 从缓存加载一份，作为初始化显示
        val cachedJson = store!!.prefs.getString("visitors", null)
        // A missing cache entry, a parse failure or a null payload all fall back to an empty list
        // with no stats, so a corrupt cache never throws here.
        val (items, stats) = if (cachedJson == null) {
            emptyList<VisitorItem>() to null
        } else {
            runCatching {
                val type = object : TypeToken<VisitorsPayload>() {}.type
                val payload = store!!.gson.fromJson<VisitorsPayload>(cachedJson, type)
                // The payload keeps its items untyped; they are read back as visitors.
                val items = store!!.gson.toJsonTree(payload?.items ?: emptyList<Any>())
                store!!.gson.fromJson<List<VisitorItem>>(items, object : TypeToken<List<VisitorItem>>() {}.type) to payload?.stats
            }.getOrDefault(emptyList<VisitorItem>() to null)
        }

        // Cached data is applied only when it has items. An empty cache leaves loadState at Idle
        // and stats at null.
        if (items.isNotEmpty()) {
            _visitorList.value = items
            _visitorStats.value = stats
            _loadState.value = LoadingResult.Success
        }
    }

    fun refresh() {
        // Paging restarts at the first page on every refresh, and a page still loading is cancelled.
        loadJob?.cancel()
        page = 1
        // This is set before launching, so observers see Loading even when cached data had already
        // marked Success.
        _loadState.value = LoadingResult.Loading // 明确标记加载中
        viewModelScope.launch { VisitorsCoroutine(2, this@VisitorsViewModel).run() }
    }

    fun manualRefresh() = refresh()

    // The first page, unless one is already shown or loading.
    fun ensureValidFirstPage() {
        if (_loadState.value !is LoadingResult.Success && _loadState.value !is LoadingResult.Loading) refresh()
    }

    // Next page while more follow and nothing is loading; a failed page steps the counter back.
    fun loadMore() {
        if (!_hasMore.value || _loadState.value is LoadingResult.Loading) return
        page++
        _loadState.value = LoadingResult.Loading
        loadJob = viewModelScope.launch { VisitorsCoroutine(0, this@VisitorsViewModel).run() }
    }

    suspend fun loadVisitors() {
        page = 1
        VisitorsCoroutine(2, this).run()
    }

    fun refreshCount() {
        viewModelScope.launch { VisitorsCoroutine(1, this@VisitorsViewModel).run() }
    }

    // The free-visitor limit comes from the app config; load it once if nothing has.
    suspend fun ensureConfig() {
        val context = appContext ?: return
        if (AppConfigManager.getInstance().config.value == null) runCatching { AppConfigManager.getInstance().load(context) }
    }

    companion object {
        @Volatile private var instance: VisitorsViewModel? = null

        fun getInstance(context: Context): VisitorsViewModel =
            instance ?: synchronized(this) { instance ?: VisitorsViewModel(context.applicationContext).also { instance = it } }
    }
}
