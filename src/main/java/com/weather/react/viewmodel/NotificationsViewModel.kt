/*
 * Holds the notification feed as state flows: load state, items, unread count, a loading flag and
 * whether more pages follow, plus a page counter starting at 1 with pages of 20. One shared
 * instance comes from getInstance. Loading goes to task objects that receive this view model, and
 * the mutable flows and page fields are public so those tasks can write them.
 */
package com.weather.react.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.NotificationsUiState
import app.state.LoadNotificationsTask
import app.state.RefreshNotificationsTask
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.NotificationItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel : ViewModel() {

    companion object {
        @JvmField
        var instance: NotificationsViewModel? = null

        @JvmStatic
        fun getInstance(): NotificationsViewModel =
            instance ?: synchronized(this) { instance ?: NotificationsViewModel().also { instance = it } }
    }

    val apiService = RetrofitClient.apiService
    
    val _notifications = MutableStateFlow<NotificationsUiState>(NotificationsUiState.Idle)
    val notifications: StateFlow<NotificationsUiState> = _notifications.asStateFlow()

    val _items = MutableStateFlow<List<NotificationItem>>(emptyList())
    val items: StateFlow<List<NotificationItem>> = _items.asStateFlow()

    val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()
    
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    var page = 1
    val pageSize = 20

    fun loadNotifications(resetPage: Boolean = true) {
        viewModelScope.launch {
            RefreshNotificationsTask(resetPage, this@NotificationsViewModel)()
        }
    }

    fun refresh() = loadNotifications(true)

    suspend fun loadMoreNotifications() = LoadNotificationsTask(this)()

    /** Marks one notification read on the server, then locally. */
    suspend fun markAsRead(id: String) {
        try {
            if (apiService.markNotificationAsRead(id).success) {
                // Checked before the map, which would clear the match; so marking an absent or
                // already read id leaves the count unchanged, and maxOf keeps it from going below
                // 0.
                val wasUnread = _items.value.any { it.id == id && !it.isRead }
                _items.value = _items.value.map { if (it.id == id && !it.isRead) it.copy(isRead = true) else it }
                if (wasUnread) _unreadCount.value = maxOf(0, _unreadCount.value - 1)
            }
        } catch (e: Exception) {
            // Any failed request is swallowed, leaving items and unread count unchanged.
            e.message
        }
    }
}
