/*
 * Wraps the shared Retrofit ApiService for profile calls, returning each outcome as a Result and
 * switching to Dispatchers.IO before any request. Current-profile loading and unblocking are
 * handled inline. Blocked-user paging, report paging and the call taking profile fields are handed
 * to separate lambda classes that receive this repository. getInstance lazily creates one shared
 * instance built with aliasKey 1.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.api.ApiService
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.Pagination
import com.weather.react.data.model.Report
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户资料仓库
 */
class ProfileRepository(aliasKey: Int) {

    companion object {
        @Volatile var blockInstance: ProfileRepository? = null
        @Volatile private var sharedInstance: ProfileRepository? = null
        @Volatile var reportInstance: ProfileRepository? = null

        val blockLock = Any()
        val sharedLock = Any()
        val reportLock = Any()

        /**
         * Only sharedInstance is set here: the unlocked read returns it once created, and the
         * second check under sharedLock stops concurrent first callers from building two
         * instances.
         */
        fun getInstance(): ProfileRepository =
            sharedInstance ?: synchronized(sharedLock) { sharedInstance ?: ProfileRepository(1).also { sharedInstance = it } }
    }

    // 各种实例类型均使用同一个 ApiService
    val apiService: ApiService = when (aliasKey) {
        1 -> RetrofitClient.apiService
        2 -> RetrofitClient.apiService
        else -> RetrofitClient.apiService
    }

    /** 黑名单分页 */
    suspend fun fetchMemberships(page: Int, pageSize: Int): Result<Pair<List<BlockedUser>?, Pagination?>> {
        // The lambda object is invoked with the IO CoroutineScope that withContext supplies, and
        // its Result is returned unchanged.
        return withContext(Dispatchers.IO) { BlockedUsersLambda(this@ProfileRepository, page, pageSize)(this) }
    }

    /** 获取当前用户资料 */
    suspend fun fetchCurrentProfile(): Result<*> {
        return withContext(Dispatchers.IO) {
            try {
                println("ProfileRepository: 开始请求 getCurrentUserProfile")
                val response = apiService.getCurrentUserProfile()
                // The cast of data to CurrentProfileResponse? only serves the nickname in the log.
                // If data held another type, the ClassCastException would be caught below and
                // returned as a failure.
                println("ProfileRepository: API 响应 - success=${response.success}, data=${(response.data as CurrentProfileResponse?)?.nickname}, message=${response.message}")
                if (response.success && response.data != null) {
                    println("ProfileRepository: 返回成功结果 - ${(response.data as CurrentProfileResponse).nickname}")
                    // The data is returned as is in a Result<*>, so callers must cast the value
                    // themselves.
                    Result.success(response.data)
                } else {
                    val msg = response.message ?: "获取用户资料失败"
                    println("ProfileRepository: 返回失败结果 - $msg")
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                val fallbackMsg = ErrorMessageParser.getErrorMessage("网络请求失败", e)
                println("ProfileRepository: 发生异常 - $fallbackMsg")
                e.printStackTrace()
                Result.failure(Exception(fallbackMsg))
            }
        }
    }

    /** 我的举报分页 */
    suspend fun getMyReports(page: Int, pageSize: Int, status: String?): Result<Pair<List<Report>, Pagination>> {
        // Unlike the blocked-user lambda, this one is invoked with no arguments, and status is
        // passed through unchanged, including null.
        return withContext(Dispatchers.IO) { FetchReportsLambda(this@ProfileRepository, page, pageSize, status)() }
    }

    /** 解除拉黑 */
    suspend fun unblockUser(userId: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.unblockUser(userId)
                // Only the success flag is checked here; any data in the response is ignored, and
                // Unit stands for success.
                if (response.success) Result.success(Unit)
                else Result.failure(Exception(response.message ?: "取消拉黑失败"))
            } catch (e: Exception) {
                Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
            }
        }
    }

    /** 更新资料 */
    suspend fun searchUsers(
        avatarId: String?,
        nickname: String?,
        bio: String?,
        birthYear: Int?,
        height: Int?,
        weight: Int?,
        occupation: String?,
        education: String?,
        mbti: String?,
        zodiacSign: String?,
        role: String?,
        relationshipStatus: String?,
        bodyType: String?,
        purposes: List<String>?,
        preferredBodyTypes: List<String>?,
        favoriteSports: List<String>?,
        favoriteEntertainment: List<String>?,
        photoIds: List<String>?,
        showLargeImageMode: Boolean?,
        isAvatarSelfDeclared: Boolean?
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // Every field, including null ones, is passed positionally in declaration order with
            // this repository last, so this argument order must stay aligned with the
            // UpdateProfileLambda constructor.
            UpdateProfileLambda(
                avatarId, nickname, bio, birthYear, height, weight, occupation, education, mbti, zodiacSign,
                role, relationshipStatus, bodyType, purposes, preferredBodyTypes, favoriteSports, favoriteEntertainment,
                photoIds, showLargeImageMode, isAvatarSelfDeclared, this@ProfileRepository
            )()
        }
    }
}
