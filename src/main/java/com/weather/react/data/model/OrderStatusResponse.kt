/*
 * Carries the server's status report for a single order. Unlike Order, the amount here is a
 * Double, and every timestamp is a nullable, unparsed string.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class OrderStatusResponse(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderNumber")
    val orderNumber: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("paymentMethod")
    val paymentMethod: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("paidAt")
    val paidAt: String?,
    @SerializedName("deliveredAt")
    val deliveredAt: String?,
    @SerializedName("expiresAt")
    val expiresAt: String?
)
