package com.weather.react.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.WechatBindPhoneData
import com.weather.react.data.model.WechatBindPhoneRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.repository.AuthRepository
import app.state.AuthLoading
import app.state.AuthRequestLambda
import app.state.AuthState
import app.state.AuthStateCodeSent
import app.state.AuthViewModelCoroutine
import app.state.ErrorState
import app.state.Idle
import app.state.SuccessResult

@StabilityInferred(parameters = 0)
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    val authRepository = AuthRepository(application)
    val authStateFlow = MutableStateFlow<AuthState>(Idle)
    val authState: StateFlow<AuthState> = authStateFlow.asStateFlow()

    // True while an access token is stored.
    val bindingState = MutableStateFlow(false)
    val binding: StateFlow<Boolean> = bindingState.asStateFlow()
    val isLoggedIn: StateFlow<Boolean> get() = binding

    /** The message of an ErrorState, for the login page's toast. */
    val errorMessage: Flow<String?> = authStateFlow.map { (it as? ErrorState)?.message }

    init {
        // Follows the token store for as long as the view model lives.
        viewModelScope.launch(block = AuthViewModelCoroutine(this, 0))
    }

    fun login(phone: String, code: String) {
        viewModelScope.launch { AuthRequestLambda(0, this@AuthViewModel, phone, code)() }
    }

    fun register(phone: String, code: String) {
        viewModelScope.launch { AuthRequestLambda(1, this@AuthViewModel, phone, code)() }
    }

    suspend fun logout() = AuthViewModelCoroutine(this, 1)(viewModelScope)

    fun clearErrorMessage() {
        if (authStateFlow.value is ErrorState) authStateFlow.value = Idle
    }

    fun resetLoginState() {
        authStateFlow.value = Idle
    }

    fun requestSmsCode(phone: String) {
        viewModelScope.launch {
            authStateFlow.value = AuthLoading
            authStateFlow.value = authRepository.sendSmsCode(phone).fold(
                { AuthStateCodeSent }, { ErrorState(it.message ?: "发送验证码失败") })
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
