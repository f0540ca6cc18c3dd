package com.weather.react.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.NotificationsUiState
import app.state.RefreshNotificationsTask
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.NotificationItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the notification list, unread count and loading flag; loading is delegated to
 * RefreshNotificationsTask.
 */
class NotificationsViewModel : ViewModel() {

    companion object {
        var instance: NotificationsViewModel? = null
    }

    private val apiService = RetrofitClient.apiService
    
    private val _notifications = MutableStateFlow<NotificationsUiState>(NotificationsUiState.Idle)
    val notifications: StateFlow<NotificationsUiState> = _notifications.asStateFlow()

    private val _items = MutableStateFlow<List<NotificationItem>>(emptyList())
    val items: StateFlow<List<NotificationItem>> = _items.asStateFlow()

    private val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Page numbering starts at 1, with 20 items per page.
     */
    private var page = 1
    private val pageSize = 20

    fun loadNotifications(isRefresh: Boolean) {
        viewModelScope.launch {
            // The task receives this view model and the refresh flag, and runs in viewModelScope.
            RefreshNotificationsTask(isRefresh, this@NotificationsViewModel).execute()
        }
    }
}
