/*
 * Holds one user's profile screen state and runs that screen's actions against the API service
 * from RetrofitClient. Construction starts a load through UserProfileLoader. The favourite, block
 * and invisibility actions write their outcome into the shared uiState flow by copying its current
 * value. Every API method catches exceptions and returns a Result, using the server message when
 * present and a fixed fallback text otherwise.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.formatException
import app.repository.FriendApiClient
import app.state.UserProfileLoader
import app.state.UserProfileUiState
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.BlockUserRequest
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.ToggleInvisibleToUserRequest
import com.weather.react.data.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class UserProfileViewModel(val userId: String) : ViewModel() {
    
    /**
     * Public and shared with mc below, so friend calls and direct calls go through one service
     * object.
     */
    val apiService = RetrofitClient.apiService
    private val mc = FriendApiClient(apiService)
    /**
     * Public and written by the action methods below; each write replaces the whole value with a
     * copy, so collectors receive a new state.
     */
    val uiState = MutableStateFlow(UserProfileUiState())
    
    init {
        // Runs on creation, so loading begins as soon as the view model is built.
        loadInitialState()
    }

    fun loadInitialState() {
        // The loader receives this view model and runs in viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch { UserProfileLoader(this@UserProfileViewModel).load() }
    }

    suspend fun sendFriendRequest(
        type: String,
        key: String,
        value: String,
        remark: String? = null
    ) = this.mc.sendFriendRequest(type, key, value, remark)


    suspend fun loadRelation(momentId: String) = mc.checkFriendship(momentId)


    /**
     * Makes the same checkFriendship call as loadRelation.
     */
    suspend fun fetchStatus(momentId: String) = this.mc.checkFriendship(momentId)
    
    /**
     * The userId parameter shadows the constructor property, so the profile fetched is the one
     * passed in; the methods below do the same.
     */
    suspend fun loadUserProfile(userId: String): Result<Profile> {
        return try {
            val response = apiService.getUserProfile(userId)
            // A success flag with null data still counts as a failure.
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "加载失败"))
            }
        } catch (e: Exception) {
            // Thrown errors are passed through formatException with the fallback text, while
            // checkInvisible, blockUser, unblockUser, toggleInvisibleToUser and createConversation
            // return the caught exception unchanged.
            Result.failure(Exception(formatException("加载失败", e)))
        }
    }
    
    suspend fun checkInvisible(userId: String): Result<Boolean> {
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
                // The favourite flag comes from the server's answer, not from flipping the
                // previous value.
                uiState.value = uiState.value.copy(isFavorited = isFavorited)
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
            val response = apiService.blockUser(BlockUserRequest(userId, null, "profile"))
            if (response.success) {
                // Only response.success is checked, since no data is read.
                uiState.value = uiState.value.copy(isBlocked = true)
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
                uiState.value = uiState.value.copy(isBlocked = false)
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
                // The new flag comes from the requested action, not the response: "add" gives
                // true, and any other string, such as "remove", gives false.
                val isInvisible = action == "add"
                uiState.value = uiState.value.copy(isInvisibleTo = isInvisible)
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
                // On success the result is the new conversation's id.
                Result.success(response.data.id)
            } else {
                Result.failure(Exception(response.message ?: "创建对话失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
