/*
 * Files a report against a moment: builds a map body with the required fields, adds the optional
 * ones only when present, posts it and returns the server's report id in a Result.
 */
package app.moment

import app.core.ErrorMessageParser
import com.weather.react.data.api.RetrofitClient

/**
 * 举报近况
 */
class ReportMomentLambda(
    val reportedUserId: String,
    val targetId: String,
    val reportType: String,
    val reason: String,
    val description: String?,
    val evidence: List<String>?
) {
    suspend operator fun invoke(): Result<String> {
        return try {
            // targetType is always the literal "moment"; the other required keys take the
            // constructor values directly.
            val payload = mutableMapOf<String, Any>(
                "reportedUserId" to reportedUserId,
                "targetType" to "moment",
                "targetId" to targetId,
                "type" to reportType,
                "reason" to reason
            )
            // A null description leaves the key out instead of sending a null value.
            description?.let { payload["description"] = it }
            // An empty evidence list is treated like null and omitted, so the key is sent only
            // with at least one item.
            evidence?.takeIf { it.isNotEmpty() }?.let { payload["evidence"] = it }
            val response = RetrofitClient.apiService.reportMoment(payload)
            // A successful response without data counts as failure, since there is then no report
            // id to return.
            if (response.success && response.data != null) {
                Result.success(response.data.reportId)
            } else {
                Result.failure(Exception(response.message ?: "举报失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("举报失败", e)))
        }
    }
}
