package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建会员订单响应
 */
data class CreateMembershipOrderResponse(
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("orderNumber") val orderNumber: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("paymentData") val paymentData: Any?
)
