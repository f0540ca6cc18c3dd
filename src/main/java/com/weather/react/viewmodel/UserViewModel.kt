/*
 * Keeps the signed-in user's state in one process-wide instance and fills it from UserFetcher. All
 * writes go to _userState, and the UI reads them through the read-only userState.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserFetcher
import app.repository.ContextWorker
import app.state.UserUiState
import com.weather.react.data.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class UserViewModel private constructor() : ViewModel() {
    val session = UserFetcher.instance
    val _userState = MutableStateFlow(UserUiState())
    val userState = _userState.asStateFlow()
    
    companion object {
        // Volatile plus the second null check inside synchronized means concurrent getInstance
        // calls still create only one instance.
        @Volatile private var instance: UserViewModel? = null
        
        fun getInstance(): UserViewModel {
            return instance ?: synchronized(this) {
                instance ?: UserViewModel().also { instance = it }
            }
        }
    }
    
    fun loadUser() {
        println("👤 UserViewModel: 开始加载用户信息")
        viewModelScope.launch {
            // Clears any earlier error before fetching, so a failed retry shows only the new
            // error.
            _userState.value = _userState.value.copy(isLoading = true, error = null)
            // On success the user is stored; on failure the previous user stays and only isLoading
            // and error change.
            session.getCurrentUser()
                .onSuccess { user ->
                    _userState.value = _userState.value.copy(user = user, isLoading = false)
                }
                .onFailure { e ->
                    _userState.value = _userState.value.copy(isLoading = false, error = e.message)
                }
        }
    }
    
    fun refreshUser() = loadUser()

    fun resetState() {
        // Drops the user, loading flag and error together.
        _userState.value = UserUiState()
    }
    
    /** Deletes the account; on success the signed-in user is dropped. */
    suspend fun deleteAccount(worker: ContextWorker): Result<Unit> =
        worker.prepare().onSuccess { resetState() }

    fun updateUser(user: User) {
        // isLoading and error keep their current values.
        _userState.value = _userState.value.copy(user = user)
    }

}
