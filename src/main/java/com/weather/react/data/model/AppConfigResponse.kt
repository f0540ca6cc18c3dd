package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 应用配置响应
 * 包含版本检查和业务规则配置
 */
data class AppConfigResponse(
    @SerializedName("versionInfo")
    val versionInfo: com.weather.react.data.model.VersionCheckResponse?,
    
    // 消息限制配置
    @SerializedName("newUserDailyChatLimit")
    val newUserDailyChatLimit: Int?,

    @SerializedName("newUserChatLimitHours")
    val newUserChatLimitHours: Int?,

    @SerializedName("freeDailyChatLimit")
    val freeDailyChatLimit: Int?,

    @SerializedName("firstMessageTemplates")
    val firstMessageTemplates: List<String>?,
    
    // 消息频率限制
    @SerializedName("maxUnansweredMessages")
    val maxUnansweredMessages: Int?,

    @SerializedName("maxSameTemplateMessages")
    val maxSameTemplateMessages: Int?,

    @SerializedName("sameTemplateBanHours")
    val sameTemplateBanHours: Int?,

    @SerializedName("unansweredBanHours")
    val unansweredBanHours: Int?,
    
    // 内容限制
    @SerializedName("maxChatMessageLength")
    val maxChatMessageLength: Int?,
    
    // 奖励机制配置
    @SerializedName("newUserRewardDays")
    val newUserRewardDays: Int?,

    @SerializedName("inviteRewardDays")
    val inviteRewardDays: Int?,

    @SerializedName("inviteeRewardDays")
    val inviteeRewardDays: Int?,

    @SerializedName("inviteCodeLength")
    val inviteCodeLength: Int?,

    @SerializedName("adRewardMinutes")
    val adRewardMinutes: Int?,

    @SerializedName("adMaxViewsPerDay")
    val adMaxViewsPerDay: Int?,

    // 社交分享奖励配置
    @SerializedName("socialShareRewardDays")
    val socialShareRewardDays: Int?,

    @SerializedName("socialShareCooldownDays")
    val socialShareCooldownDays: Int?,

    @SerializedName("socialSharePlatforms")
    val socialSharePlatforms: List<String>?,

    // 排行榜配置
    @SerializedName("rankingLimit")
    val rankingLimit: Int?,

    @SerializedName("accountDeletePhoneCooldownDays")
    val accountDeletePhoneCooldownDays: Int?,

    // 附近搜索距离配置
    @SerializedName("defaultMaxSearchDistanceKm")
    val defaultMaxSearchDistanceKm: Int?,

    @SerializedName("maxSearchDistanceKm")
    val maxSearchDistanceKm: Int?,

    @SerializedName("minSearchDistanceKm")
    val minSearchDistanceKm: Int?,

    // ✨ 免费用户限制配置
    @SerializedName("freeUserNearbyMaxPages")
    val freeUserNearbyMaxPages: Int?,

    @SerializedName("freeChatWithinDistanceKm")
    val freeChatWithinDistanceKm: Int?,

    @SerializedName("freeUserVisitorLimit")
    val freeUserVisitorLimit: Int?, // 免费用户可见访客数量

    // ✨ 会员活动开关
    @SerializedName("enableMembershipActivity")
    val enableMembershipActivity: Boolean?,

    // 时光执念配置
    @SerializedName("maxMomentsPerDay")
    val maxMomentsPerDay: Int?,

    @SerializedName("momentContentMinLength")
    val momentContentMinLength: Int?,

    @SerializedName("momentContentMaxLength")
    val momentContentMaxLength: Int?,

    @SerializedName("momentCommentMinLength")
    val momentCommentMinLength: Int?,

    @SerializedName("momentCommentMaxLength")
    val momentCommentMaxLength: Int?
)
