package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.formatException
import app.moment.MomentRepository
import app.state.UserProfileUiState
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.BlockUserRequest
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.ToggleInvisibleToUserRequest
import com.weather.react.data.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class UserProfileViewModel(private val userId: String) : ViewModel() {
    
    private val apiService = RetrofitClient.apiService
    private val mc = MomentRepository.getInstance()
    private val _uiState = MutableStateFlow(UserProfileUiState())
    val uiState: StateFlow<UserProfileUiState> = _uiState
    
    /**
     * Loading starts on construction; loadInitialState can be called again to reload both values.
     */
    init {
        loadInitialState()
    }

    fun loadInitialState() {
        viewModelScope.launch {
            // isLoading is cleared on both paths; on failure the user field keeps its earlier
            // value and only error is set.
            loadUserProfile(userId)
                .onSuccess { user ->
                    _uiState.value = _uiState.value.copy(isLoading = false, user = user)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
                }
            // Runs only after the profile call returns, in the same coroutine; a failed check
            // leaves isInvisibleToUser at its current value and sets no error.
            checkInvisible(userId).onSuccess { isInvisible ->
                _uiState.value = _uiState.value.copy(isInvisibleToUser = isInvisible)
            }
        }
    }

    suspend fun updateSettings(
        type: String,
        key: String,
        value: String
    ) = this.mc.addComment(type, key, value)


    suspend fun loadRelation(momentId: String) = mc.unlikeMoment(momentId)


    suspend fun fetchStatus(momentId: String) = this.mc.fetchMomentDetail(momentId)
    
    private suspend fun loadUserProfile(userId: String): Result<User?> {
        return try {
            val response = apiService.getUserProfile(userId)
            // A success flag with null data still counts as failure, using the server message or
            // the fallback text.
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "加载失败"))
            }
        } catch (e: Exception) {
            // Only here and in toggleFavorite are thrown exceptions reformatted; the other calls
            // return them unchanged.
            Result.failure(Exception(formatException("加载失败", e)))
        }
    }
    
    private suspend fun checkInvisible(userId: String): Result<Boolean> {
        return try {
            val response = apiService.checkInvisibleToUser(userId)
            if (response.success && response.data != null) {
                Result.success(response.data.isInvisibleTo)
            } else {
                Result.failure(Exception(response.message ?: "检查失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun toggleFavorite(userId: String): Result<Boolean> {
        return try {
            val response = apiService.toggleFavorite(userId)
            if (response.success && response.data != null) {
                val isFavorited = response.data.isFavorited
                // State is written before the result returns, so collectors already see the new
                // flag when the caller resumes.
                _uiState.value = _uiState.value.copy(isFavorited = isFavorited)
                Result.success(isFavorited)
            } else {
                Result.failure(Exception(response.message ?: "操作失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(formatException("操作失败", e)))
        }
    }
    
    suspend fun blockUser(userId: String): Result<Unit> {
        return try {
            // Only the success flag is checked; response data is ignored, and isBlocked is set on
            // this state whatever userId is passed.
            val response = apiService.blockUser(BlockUserRequest(userId, null, "profile"))
            if (response.success) {
                _uiState.value = _uiState.value.copy(isBlocked = true)
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "拉黑失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun unblockUser(userId: String): Result<Unit> {
        return try {
            val response = apiService.unblockUser(userId)
            if (response.success) {
                _uiState.value = _uiState.value.copy(isBlocked = false)
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "取消拉黑失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun toggleInvisibleToUser(userId: String, action: String): Result<Boolean> {
        return try {
            val response = apiService.toggleInvisibleToUser(ToggleInvisibleToUserRequest(userId, action))
            if (response.success) {
                // The new state follows the action argument, not the response: "add" gives true,
                // any other action gives false.
                val isInvisible = action == "add"
                _uiState.value = _uiState.value.copy(isInvisibleToUser = isInvisible)
                Result.success(isInvisible)
            } else {
                Result.failure(Exception(response.message ?: "操作失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun createConversation(userId: String): Result<String> {
        return try {
            val response = apiService.createConversation(CreateConversationRequest(userId))
            if (response.success && response.data != null) {
                Result.success(response.data.id)
            } else {
                Result.failure(Exception(response.message ?: "创建对话失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
