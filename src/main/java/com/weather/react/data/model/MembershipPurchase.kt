/*
 * Holds one membership purchase record read by Gson, with the JSON "_id" key mapped to id. Each
 * getter turns a raw field into Chinese display text, returns null when that field is null, and
 * passes unknown codes through unchanged.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 会员购买记录
 */
data class MembershipPurchase(
    @SerializedName("_id")
    val id: String,
    val transactionId: String?,
    val originalTransactionId: String?,
    val productId: String?,
    val type: String?,
    val purchaseDate: String?,
    val expiresDate: String?,
    val durationMs: Long?,
    val addedToExpiry: String?,
    val environment: String?,
    val notificationType: String?,
    val order: String?,
    val membership: String?,
    val createdAt: String?
) {
    /**
     * 获取产品名称
     */
    fun getProductName(): String? {
        // Only the four known product ids get fixed labels; any other id is returned as-is.
        return productId?.let { pid ->
            when (pid) {
                "vip_monthly_dokki" -> "月度会员"
                "vip_quarterly_dokki" -> "季度会员"
                "vip_yearly_dokki" -> "年度会员"
                "vip_sponsor_dokki_monthly" -> "赞助会员"
                else -> pid
            }
        }
    }

    /**
     * 获取类型文本
     */
    fun getTypeText(): String? {
        return type?.let { t ->
            when (t) {
                "purchase" -> "首次购买"
                "renew" -> "自动续费"
                "restore" -> "恢复购买"
                else -> t
            }
        }
    }

    /**
     * 获取环境文本
     */
    fun getEnvironmentText(): String? {
        return environment?.let { env ->
            when (env) {
                "production" -> "生产环境"
                "sandbox" -> "沙箱环境"
                else -> env
            }
        }
    }

    /**
     * 获取时长文本
     */
    fun getDurationText(): String? {
        // Integer division drops partial days, so 86,399,999 ms gives 0 days and "0天".
        return durationMs?.let { duration ->
            val days = duration / (1000 * 60 * 60 * 24)
            when {
                // This is checked first, so 400 days shows as "1年" rather than "13个月"; leftover
                // days are dropped.
                days >= 365 -> "${days / 365}年"
                // A month counts as 30 days here, so 59 days gives "1个月".
                days >= 30 -> "${days / 30}个月"
                else -> "${days}天"
            }
        }
    }
}
