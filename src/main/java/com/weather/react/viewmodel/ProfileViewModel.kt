package com.weather.react.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ProfileRepository
import app.state.ProfileUiState
import screens.ScreenLambdaC
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model responsible for loading and exposing the current user's profile data.
 *
 * Designed as a singleton ([instance]) to ensure a single shared profile state across the app.
 * Skips a new load while one is already running.
 */
class ProfileViewModel private constructor() : ViewModel() {

    companion object {
        // Singleton instance shared across the app.
        @Volatile
        private var instance: ProfileViewModel? = null

        @JvmStatic
        fun getInstance(): ProfileViewModel =
            instance ?: synchronized(this) { instance ?: ProfileViewModel().also { instance = it } }
    }

    val profileApi = ProfileRepository.getInstance()

    val mutableState = MutableStateFlow(ProfileUiState(false, null, null, false))
    val state: StateFlow<ProfileUiState> = mutableState.asStateFlow()
    
    /**
     * Initialises the ViewModel and starts loading the profile without forcing a refresh.
     */
    init {
        // Construction starts a non-forced load at once.
        loadProfile(forceRefresh = false)
    }
    
    /**
     * Loads the current user's profile unless a load is already in progress.
     *
     * @param forceRefresh Whether the load is a forced refresh.
     */
    fun loadProfile(forceRefresh: Boolean) {
        // Either flag blocks a new load, so a forced refresh requested during a running load is
        // dropped, not queued.
        if (state.value.isLoading || state.value.isRefreshing) {
            println("ProfileViewModel: 已在加载中，跳过重复请求")
            return
        }
        
        viewModelScope.launch {
            // The task receives this view model and runs in viewModelScope, so it stops when the
            // view model is cleared.
            ScreenLambdaC(3, this@ProfileViewModel, forceRefresh)()
        }
    }
}
