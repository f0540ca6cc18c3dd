/*
 * Defines nine report categories as enum constants, each carrying a lowercase snake_case string
 * key that matches its constant name.
 */
package com.weather.react.data.model

/**
 * 举报类型
 * @property key 类型标识
 */
enum class ReportType(val key: String) {
    SPAM("spam"),
    HARASSMENT("harassment"),
    FAKE_PROFILE("fake_profile"),
    INAPPROPRIATE_PHOTO("inappropriate_photo"),
    INAPPROPRIATE_CONTENT("inappropriate_content"),
    SCAM("scam"),
    UNDERAGE("underage"),
    IMPERSONATION("impersonation"),
    OTHER("other")
}
