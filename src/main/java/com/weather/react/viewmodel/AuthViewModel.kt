package com.weather.react.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.WechatBindPhoneData
import com.weather.react.data.model.WechatBindPhoneRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.AuthRepository
import app.state.AuthStateCodeSent
import app.state.Idle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.state.SuccessResult

@StabilityInferred(parameters = 0)
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    val authRepository = AuthRepository(application)
    val authStateFlow = MutableStateFlow<Any>(Idle)
    val authState: StateFlow<Any> = authStateFlow.asStateFlow()

    val bindingState = MutableStateFlow(false)
    val binding: StateFlow<Boolean> = bindingState.asStateFlow()

    /** True while an access token is stored. */
    val isLoggedIn: StateFlow<Boolean> = authRepository.store.tokensFlow()
        .map { !it.isNullOrEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val errorMessageState = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = errorMessageState.asStateFlow()

    init {
        viewModelScope.launch {
            // A stored user is published as SuccessResult at start. With none, authState stays
            // Idle.
            authRepository.store.readTokensOnce()?.takeIf { it.isNotEmpty() }?.let { token -> authStateFlow.value = SuccessResult(token) }
        }
    }

    fun loginWithCode(phone: String, code: String) {
        viewModelScope.launch {
            // authState changes only after login returns, wrapped in SuccessResult.
            authStateFlow.value = SuccessResult(authRepository.login(phone, code))
        }
    }

    fun registerWithCode(phone: String, code: String) {
        viewModelScope.launch {
            authStateFlow.value = SuccessResult(authRepository.register(phone, code))
        }
    }

    fun requestSmsCode(phone: String) {
        viewModelScope.launch {
            authRepository.sendSmsCode(phone)
                .onSuccess { authStateFlow.value = AuthStateCodeSent }
                .onFailure { errorMessageState.value = it.message }
        }
    }

    fun clearErrorMessage() {
        errorMessageState.value = null
    }

    fun resetLoginState() {
        authStateFlow.value = Idle
    }

    /** Drops the stored tokens and returns to Idle (AuthViewModelCoroutine's logout branch). */
    suspend fun logout() {
        authRepository.store.clearTokens()
        bindingState.value = false
        authStateFlow.value = Idle
    }

    /**
     * Suspends in the caller's scope. binding becomes true and authState updates only after the
     * request returns. The caller gets the same data.
     */
    suspend fun bindWechatPhone(request: WechatBindPhoneRequest): WechatBindPhoneData {
        val data = authRepository.bindWechatPhone(request)
        bindingState.value = true
        authStateFlow.value = SuccessResult(data.user)
        return data
    }
}
