package com.weather.react.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.WechatBindPhoneData
import com.weather.react.data.model.WechatBindPhoneRequest
import com.weather.react.data.model.WechatInfo
import com.weather.react.data.model.WechatLoginData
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
import app.region.Country
import app.region.Regions
import app.util.formatException
import kotlin.coroutines.cancellation.CancellationException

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

    /** Sends a code for the bind-phone sheet; outside the default region the dial code goes first. */
    suspend fun sendSms(country: Country, phone: String) {
        val number = if (country == Regions.DEFAULT_COUNTRY) phone else country.dialCode + phone
        authStateFlow.value = authRepository.sendSmsCode(number).fold(
            { AuthStateCodeSent }, { ErrorState(it.message ?: "发送验证码失败") })
    }

    /**
     * Signs in with a WeChat auth code. With tokens the user is logged in (authState becomes
     * SuccessResult); with needBindPhone the data carries the WeChat identity to bind.
     */
    suspend fun loginWithWeChat(code: String): Result<WechatLoginData> = try {
        val data = authRepository.wechatLogin(code)
        if (!data.needBindPhone && data.accessToken != null) {
            bindingState.value = true
            authStateFlow.value = SuccessResult(data.user)
        }
        Result.success(data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(Exception(e.formatException("微信登录失败")))
    }

    /** Binds [phone] (checked by [verifyCode]) to the WeChat identity, which completes the sign-in. */
    suspend fun wechatBindWhenLogin(phone: String, verifyCode: String, wechatInfo: WechatInfo): Result<WechatBindPhoneData> = try {
        Result.success(bindWechatPhone(WechatBindPhoneRequest(
            wechatInfo.openId, wechatInfo.unionId, phone, verifyCode, wechatInfo.nickname, wechatInfo.avatar)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(Exception(e.formatException("绑定失败")))
    }
}
