/*
 * Wraps the phone-number change flow: sending a code, verifying it and performing the change, each
 * as a suspend call that posts its own request object to the shared Retrofit API service. Every
 * method maps the response's success flag to Result.success(Unit), or else to a failure carrying
 * the server message or a fixed fallback. Thrown exceptions become failures through
 * ErrorMessageParser. One process-wide instance is created lazily by the companion's
 * double-checked getInstance.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.api.ApiService
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ChangePhoneRequest
import com.weather.react.data.model.SendChangePhoneCodeRequest
import com.weather.react.data.model.VerifyChangePhoneCodeRequest

class PhoneChangeRepository {
    private val apiService: ApiService = RetrofitClient.apiService

    /**
     * 验证验证码并执行换绑
     */
    suspend fun changePhone(phone: String, code: String): Result<Unit> {
        return try {
            val request = ChangePhoneRequest(phone, code)
            val response = apiService.changePhone(request)

            // Only the success flag is checked, and any data in the response is ignored.
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "换绑失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }

    /**
     * 发送换绑验证码
     */
    suspend fun sendChangePhoneCode(phone: String, type: String): Result<Unit> {
        return try {
            val request = SendChangePhoneCodeRequest(phone, type)
            val response = apiService.sendChangePhoneCode(request)

            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "发送验证码失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }

    /**
     * 验证换绑验证码
     */
    suspend fun verifyChangePhoneCode(phone: String, code: String, type: String): Result<Unit> {
        return try {
            val request = VerifyChangePhoneCodeRequest(phone, code, type)
            val response = apiService.verifyChangePhoneCode(request)

            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "验证码错误"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }

    companion object {
        /**
         * Volatile lets threads that read instance outside the lock see a fully assigned
         * reference.
         */
        @Volatile
        @JvmField
        var instance: PhoneChangeRepository? = null
        val lock = Any()

        fun getInstance(): PhoneChangeRepository {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            return instance ?: synchronized(lock) {
                instance ?: PhoneChangeRepository().also { instance = it }
            }
        }
    }
}
