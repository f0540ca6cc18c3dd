package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建会员订单请求
 */
data class CreateMembershipOrderRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("paymentMethod") val paymentMethod: String,
    @SerializedName("testPay") val testPay: Boolean? = null
)
