/*
 * Fetches one page of reports, optionally filtered by type, through the profile repository's API
 * service and returns the list and its pagination as a Result, without throwing for server or
 * network errors.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.model.Pagination
import com.weather.react.data.model.Report

class FetchReportsLambda(
    private val repository: ProfileRepository,
    private val page: Int,
    private val pageSize: Int,
    private val reportType: String?
) {
    suspend operator fun invoke(): Result<Pair<List<Report>, Pagination>> {
        return try {
            val response = repository.apiService.getMyReports(page, pageSize, reportType)
            // A success flag with null data still counts as a failure.
            if (response.success && response.data != null) {
                Result.success(Pair(response.data.list, response.data.pagination))
            } else {
                Result.failure(Exception(response.message ?: "获取举报列表失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }
}
