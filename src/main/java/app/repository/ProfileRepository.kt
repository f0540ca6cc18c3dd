package app.repository

import com.amap.api.col._3l.s0_2
import com.weather.react.data.api.ApiService
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CurrentProfileResponse
import app.util.formatException
import holder.InstanceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户资料仓库
 */
class ProfileRepository(aliasKey: Int) {

    companion object {
        @Volatile private var cachedInstance: ProfileRepository? = null
        @Volatile private var sharedInstance: ProfileRepository? = null
        @Volatile private var fallbackInstance: ProfileRepository? = null

        val cacheOne: InstanceHolder = InstanceHolder(6)
        val cacheTwo: InstanceHolder = InstanceHolder(7)
        val cacheThree: s0_2 = s0_2(8)
    }

    // 各种实例类型均使用同一个 ApiService
    private val apiService: ApiService = when (aliasKey) {
        1 -> RetrofitClient.apiService
        2 -> RetrofitClient.apiService
        else -> RetrofitClient.apiService
    }

    suspend fun fetchMemberships(offset: Int, limit: Int): Result<*> {
        return withContext(Dispatchers.IO) {
            Result.success(null as Any?)
        }
    }

    /** 获取当前用户资料 */
    suspend fun fetchCurrentProfile(): Result<*> {
        // The request and its logging run on Dispatchers.IO, so callers may invoke this from the
        // main thread.
        return withContext(Dispatchers.IO) {
            try {
                println("ProfileRepository: 开始请求 getCurrentUserProfile")
                val response = apiService.getCurrentUserProfile()
                println("ProfileRepository: API 响应 - success=${response.success}, data=${(response.data as CurrentProfileResponse?)?.nickname}, message=${response.message}")
                // Success needs both the flag and non-null data. A success flag with null data
                // becomes a failure carrying the server message or the default text.
                if (response.success && response.data != null) {
                    println("ProfileRepository: 返回成功结果 - ${(response.data as CurrentProfileResponse).nickname}")
                    Result.success(response.data)
                } else {
                    val msg = response.message ?: "获取用户资料失败"
                    println("ProfileRepository: 返回失败结果 - $msg")
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // Any exception thrown in the try, including a failed cast of data to
                // CurrentProfileResponse while logging, becomes a failure Result instead of
                // propagating. The new Exception holds only the formatted text, not the original
                // as its cause.
                val fallbackMsg = formatException("网络请求失败", e)
                println("ProfileRepository: 发生异常 - $fallbackMsg")
                e.printStackTrace()
                Result.failure(Exception(fallbackMsg))
            }
        }
    }

    suspend fun fetchPageWithToken(page: Int, pageSize: Int, status: String): Result<*> {
        return withContext(Dispatchers.IO) {
            Result.success(null as Any?)
        }
    }

    /** 解除拉黑 */
    suspend fun unblockUser(userId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.unblockUser(userId)
                // Only the success flag is checked. Any data in the response is discarded and
                // mapped to Unit.
                if (response.success) Result.success(Unit)
                else Result.failure(Exception(response.message ?: "取消拉黑失败"))
            } catch (e: Exception) {
                // The same wrapping as the profile fetch, so callers get one message format for
                // network errors.
                Result.failure(Exception(formatException("网络请求失败", e)))
            }
        }
    }

    suspend fun searchUsers(
        nickname: String?,
        avatarUrl: String?,
        bio: String?,
        age: Int?,
        height: Int?,
        weight: Int?,
        location: String?,
        city: String?,
        province: String?,
        school: String?,
        company: String?,
        position: String?,
        industry: String?,
        tags: List<String>?,
        interests: List<String>?,
        hobbies: List<String>?,
        languages: List<String>?,
        photos: ArrayList<String>?,
        isVerified: Boolean?,
        isPublic: Boolean?
    ): Result<*> {
        return withContext(Dispatchers.IO) {
            Result.success(null as Any?)
        }
    }
}
