/*
 * Wraps the authentication endpoints of the API service: SMS codes, account login and
 * registration, and WeChat login, binding and unbinding. Each call sends one request and checks
 * the response's success flag and data. Calls that return tokens write them to the shared
 * TokenStore before returning. Most methods turn refusals and exceptions into a failed Result,
 * while wechatLogin and bindWechatPhone throw instead.
 */
package app.repository

import android.content.Context
import app.storage.TokenStore
import com.weather.react.data.api.ApiService
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.LoginRequest
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import com.weather.react.data.model.WechatBindData
import com.weather.react.data.model.WechatBindPhoneData
import com.weather.react.data.model.WechatBindPhoneRequest
import com.weather.react.data.model.WechatBindRequest
import com.weather.react.data.model.WechatLoginData
import com.weather.react.data.model.WechatLoginRequest
import app.util.formatException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each instance gets its API service from RetrofitClient and the TokenStore instance for the given
 * context; store is public, so callers reach the same saved tokens.
 */
class AuthRepository(context: Context) {

    private val api: ApiService = RetrofitClient.getApiService()
    val store = TokenStore.getInstance(context)

    suspend fun sendSmsCode(phone: String): Result<Boolean> {
        return try {
            val response = api.sendSmsCode(SendSmsCodeRequest(phone))
            // Only the flag is checked because no data is read; a refusal becomes a failure
            // carrying the server's message.
            if (response.success) Result.success(true)
            else Result.failure(Exception(response.message))
        } catch (e: Exception) {
            // Exceptions from the call are wrapped into a failed Result with a formatted message,
            // so callers get a Result rather than the exception.
            Result.failure(Exception(e.formatException("网络请求失败")))
        }
    }

    suspend fun login(account: String, password: String): Result<AuthData> {
        return try {
            val response = api.login(LoginRequest(account, password, null))
            if (response.success && response.data != null) {
                val auth = response.data
                // Tokens, user id and phone are saved before success is returned, so the store is
                // already updated when the caller sees it.
                store.saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
                Result.success(auth)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(Exception(e.formatException("网络请求失败")))
        }
    }

    suspend fun register(account: String, password: String): Result<AuthData> {
        return try {
            val response = api.register(RegisterRequest(account, password, null))
            if (response.success && response.data != null) {
                val auth = response.data
                store.saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
                Result.success(auth)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Result.failure(Exception(e.formatException("网络请求失败")))
        }
    }

    suspend fun unbindWechat(): Result<Any> {
        return try {
            val response = api.unbindWechat()
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception(e.formatException("网络请求失败")))
        }
    }

    suspend fun bindWechat(request: WechatBindRequest): Result<WechatBindData> {
        return try {
            val response = api.bindWechat(request)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception(e.formatException("网络请求失败")))
        }
    }

    /**
     * Returns the data directly and throws on a refused or empty response or any exception from
     * the call, so callers must catch.
     */
    suspend fun wechatLogin(code: String): WechatLoginData {
        val response = api.wechatLogin(WechatLoginRequest(code, null))
        if (!response.success || response.data == null) {
            throw Exception(response.message)
        }
        val data = response.data
        // Tokens are stored only when no phone binding is needed and both tokens are present; a
        // missing user gives empty id and phone.
        if (!data.needBindPhone && data.accessToken != null && data.refreshToken != null) {
            store.saveTokens(data.accessToken, data.refreshToken, data.user?.id ?: "", data.user?.phone ?: "")
        }
        return data
    }

    suspend fun bindWechatPhone(request: WechatBindPhoneRequest): WechatBindPhoneData {
        val response = api.wechatBindPhone(request)
        if (!response.success || response.data == null) {
            throw Exception(response.message)
        }
        val data = response.data
        // Saving here covers the case where wechatLogin stored nothing because a phone binding was
        // needed.
        store.saveTokens(data.accessToken, data.refreshToken, data.user.id, data.user.phone)
        return data
    }
}
