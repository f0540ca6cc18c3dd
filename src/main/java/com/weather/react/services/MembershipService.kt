/*
 * Keeps the membership status, a loading flag and the last error in state flows that
 * loadMembershipStatus writes. load, the background refresh, purchaseMembership and
 * redeemInviteCode all go through it. The purchase check and invite redemption read the flows only
 * after that reload finishes, so their results reflect what it just stored. The companion hands
 * out one shared instance; its load() returns that instance and fetches nothing.
 */
package com.weather.react.services

import android.content.Context
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.data.model.UseInviteCodeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// Membership status from membership/status; null until loaded, which counts as a non-member.
class MembershipService(context: Context? = null) {
    val _state = MutableStateFlow<MembershipStatusResponse?>(null)
    val stateView: StateFlow<MembershipStatusResponse?> = _state.asStateFlow()
    val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    data class MembershipProduct(val productId: String)

    suspend fun load() = loadMembershipStatus()

    /** Reloads the status without waiting for it. */
    fun refreshAuthApiFromBackend() {
        // Launched on the main-thread scope; the caller gets no result and learns the outcome only
        // through the flows.
        scope.launch { load() }
    }

    /** Confirms with the server that the purchase made membership active. */
    suspend fun purchaseMembership(): Result<MembershipStatusResponse> {
        load()
        val status = _state.value
        // A failed reload leaves _state unchanged, so this answers from the last successfully
        // loaded status; otherwise the failure carries _error or the fixed fallback text.
        return if (status?.isActive == true) Result.success(status)
        else Result.failure(Exception(_error.value ?: "会员未开通"))
    }

    suspend fun redeemInviteCode(code: String, userUID: String?): Result<String> =
        try {
            val response = RetrofitClient.apiService.useInviteCode(UseInviteCodeRequest(code = code))
            if (response.success) {
                load()
                // With rewardDays 30 the text reads 邀请码使用成功，获得30天会员; without it the server
                // message, then the fixed text, is used.
                Result.success(response.data?.rewardDays?.let { "邀请码使用成功，获得${it}天会员" } ?: (response.message ?: "邀请码使用成功"))
            } else {
                Result.failure(Exception(response.message ?: "应用邀请码失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    companion object lock {
        @Volatile
        private var INSTANCE: MembershipService? = null

        fun getInstance(): MembershipService =
            INSTANCE ?: synchronized(this) { INSTANCE ?: MembershipService().also { INSTANCE = it } }

        val instance: MembershipService @JvmName("instanceValue") get() = getInstance()

        fun load() = getInstance()
    }
}

/**
 * Clears _error before the call but never clears _state, so on failure the previous status stays
 * visible alongside the new error; the finally block resets _loading on every path.
 */
suspend fun MembershipService.loadMembershipStatus() {
    _loading.value = true
    _error.value = null
    try {
        val response = RetrofitClient.apiService.getMembershipStatus()
        if (response.success && response.data != null) {
            _state.value = response.data
            println("✅ 会员状态加载完成")
            println("   是否激活: ${response.data!!.isActive}")
            response.data!!.expiryDateFormatted?.let { println("   到期时间: $it") }
        } else {
            val msg = response.message ?: "获取会员状态失败"
            _error.value = msg
            println("❌ 获取会员状态失败: ${response.message}")
        }
    } catch (e: Exception) {
        val msg = e.message ?: "获取会员状态异常"
        _error.value = msg
        println("❌ 获取会员状态异常: ${e.message}")
    } finally {
        _loading.value = false
    }
}

