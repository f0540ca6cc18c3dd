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
import app.state.Idle
import app.state.SuccessResult

@StabilityInferred(parameters = 0)
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    private val authRepository = AuthRepository(application)
    private val authStateFlow = MutableStateFlow<Any>(Idle)
    val authState: StateFlow<Any> = authStateFlow.asStateFlow()

    private val bindingState = MutableStateFlow(false)
    val binding: StateFlow<Boolean> = bindingState.asStateFlow()

    init {
        viewModelScope.launch {
            // A stored user is published as SuccessResult at start. With none, authState stays
            // Idle.
            authRepository.currentUser()?.let { user -> authStateFlow.value = SuccessResult(user) }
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

    fun sendCode(phone: String) {
        viewModelScope.launch {
            authRepository.sendCode(phone)
        }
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
