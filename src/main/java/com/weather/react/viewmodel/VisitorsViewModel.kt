package com.weather.react.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.LoadingResult
import app.state.VisitorsCoroutine
import app.storage.ChatCache
import app.storage.VisitorsPayload
import com.google.gson.reflect.TypeToken
import com.weather.react.data.model.VisitorStats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VisitorsViewModel() : ViewModel() {

    internal val _loadState = MutableStateFlow<LoadingResult>(LoadingResult.Idle)
    val loadState: StateFlow<LoadingResult> = _loadState.asStateFlow()

    internal val _visitorList = MutableStateFlow<List<Any?>>(emptyList())
    val visitors: StateFlow<List<Any?>> = _visitorList.asStateFlow()

    internal val _visitorStats = MutableStateFlow<VisitorStats?>(null)
    val visitorStats: StateFlow<VisitorStats?> = _visitorStats.asStateFlow()

    // Holds the server's hasMore after each page.
    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _total = MutableStateFlow(0)
    val total: StateFlow<Int> = _total.asStateFlow()

    internal val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    internal var page = 1
    internal val pageSize = 20

    internal var store: ChatCache? = null

    /**
     * Only this constructor assigns store. An instance built with the no-arg constructor leaves
     * the lateinit unset, and reading it would throw.
     */
    constructor(context: Context) : this() {
        store = ChatCache.getInstance(context)

        // 从缓存加载一份，作为初始化显示
        val cachedJson = store!!.prefs.getString("visitors", null)
        // A missing cache entry, a parse failure or a null payload all fall back to an empty list
        // with no stats, so a corrupt cache never throws here.
        val (items, stats) = if (cachedJson == null) {
            emptyList<Any?>() to null
        } else {
            runCatching {
                val type = object : TypeToken<VisitorsPayload>() {}.type
                val payload = store!!.gson.fromJson<VisitorsPayload>(cachedJson, type)
                (payload?.items?.toList() ?: emptyList<Any?>()) to payload?.stats
            }.getOrDefault(emptyList<Any?>() to null)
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
        // Paging restarts at the first page on every refresh.
        page = 1
        // This is set before launching, so observers see Loading even when cached data had already
        // marked Success.
        _loadState.value = LoadingResult.Loading // 明确标记加载中
        viewModelScope.launch { VisitorsCoroutine(2, this@VisitorsViewModel).run() }
    }

    companion object {
        @Volatile private var instance: VisitorsViewModel? = null

        /** One view model for the app, reading the visitors cache of [context]'s application. */
        fun getInstance(context: Context): VisitorsViewModel =
            instance ?: synchronized(this) { instance ?: VisitorsViewModel(context.applicationContext).also { instance = it } }
    }
}
