/*
 * Turns a JSON notification type string into a NotificationType. It compares the string, with
 * underscores stripped, against each constant's lowercased name without underscores. Unmatched or
 * unreadable input yields SYSTEM.
 */
package com.weather.react.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson 反序列化器：将服务器返回的蛇形/下划线命名映射为 Kotlin 枚举
 * 支持：profile_review, sponsor_brand_review, friend_request 等
 */
class NotificationTypeDeserializer : JsonDeserializer<NotificationType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NotificationType {
        return try {
            val raw = json?.asString?.replace("_", "") ?: return NotificationType.SYSTEM
            NotificationType.values().firstOrNull {
                // For example, "moment_like" becomes "momentlike" and matches MOMENT_LIKE; input
                // case is kept, so "Moment_Like" falls to SYSTEM.
                it.name.lowercase().replace("_", "") == raw
            } ?: NotificationType.SYSTEM
        } catch (e: Exception) {
            NotificationType.SYSTEM
        }
    }
}
