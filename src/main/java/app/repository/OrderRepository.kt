/*
 * Loads paginated membership purchases and orders through the shared Retrofit ApiService, behind
 * one lazily created instance. Each fetch calls its endpoint with the given page and page size. It
 * returns the item list with its Pagination only when the response is marked successful and
 * carries data. Otherwise the server message, or a fixed default, becomes a failure.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.api.ApiService
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipPurchase
import com.weather.react.data.model.Order
import com.weather.react.data.model.Pagination

/**
 * 订单仓库
 */
class OrderRepository {

    companion object {
        @Volatile
        private var instance: OrderRepository? = null
        private val mutex = Any()

        /**
         * Double-checked locking: the unlocked read returns an existing instance, and the second
         * check inside the lock stops two threads that both saw null from creating two
         * repositories.
         */
        fun getInstance(): OrderRepository =
            instance ?: synchronized(mutex) { instance ?: OrderRepository().also { instance = it } }
    }

    private val apiService: ApiService = RetrofitClient.apiService

    /** 获取会员购买记录 */
    suspend fun fetchMembershipsPage(page: Int, pageSize: Int): Result<Pair<List<MembershipPurchase>, Pagination>> {
        return try {
            val response = apiService.getMembershipPurchases(page, pageSize)
            if (response.success && response.data != null) {
                Result.success(Pair(response.data!!.memberships, response.data!!.pagination))
            } else {
                Result.failure(Exception(response.message ?: "获取会员购买记录失败"))
            }
        } catch (e: Exception) {
            // Any Exception thrown by the call becomes a failure instead of propagating, with text
            // built by ErrorMessageParser from the fixed prefix and the exception.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }

    /** 获取订单列表 */
    suspend fun fetchOrders(page: Int, pageSize: Int): Result<Pair<List<Order>, Pagination>> {
        return try {
            val response = apiService.getOrders(page, pageSize)
            if (response.success && response.data != null) {
                Result.success(Pair(response.data!!.orders, response.data!!.pagination))
            } else {
                Result.failure(Exception(response.message ?: "获取订单列表失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }
}
