/*
 * Models one order record with display helpers. The helpers format the amount and turn the payment
 * method, status and type codes into user-facing labels. Unknown codes are passed through
 * unchanged.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("_id") val id: String,
    val orderNumber: String,
    val type: String,
    val itemName: String,
    val finalAmount: Int,
    val currency: String,
    val status: String,
    val paymentMethod: String,
    val isTestPayment: Boolean = false,
    val createdAt: String,
    val paidAt: String?,
    val targetUserId: String? = null
) {
    fun getDisplayAmount(): String {
        // finalAmount is treated as hundredths of the currency unit, so 1999 gives 19.99.
        val amount = finalAmount / 100.0
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", amount)
    }
    
    fun getPaymentMethodText(): String = when (paymentMethod) {
        "apple_pay" -> "Apple Pay"
        "google_pay" -> "Google Pay"
        "alipay" -> "支付宝"
        "wechat" -> "微信支付"
        "card" -> "银行卡"
        else -> paymentMethod
    }
    
    fun getStatusText(): String = when (status) {
        "paid" -> "已支付"
        "pending" -> "待支付"
        "failed" -> "失败"
        "delivered" -> "已完成"
        "cancelled" -> "已取消"
        "refunded" -> "已退款"
        else -> status
    }
    
    fun getTypeText(): String = when (type) {
        "membership" -> "会员"
        "gift_membership" -> "赠送会员"
        "feature" -> "功能"
        else -> type
    }
}
