/*
 * Holds seven report keys as string constants, equal to ReportType keys but lacking
 * INAPPROPRIATE_PHOTO and IMPERSONATION.
 */
package com.weather.react.data.model

/**
 * 举报类型常量
 */
object ReportTypes {
    const val SPAM = "spam"
    const val HARASSMENT = "harassment"
    const val FAKE_PROFILE = "fake_profile"
    const val INAPPROPRIATE_CONTENT = "inappropriate_content"
    const val SCAM = "scam"
    const val UNDERAGE = "underage"
    const val OTHER = "other"
}
