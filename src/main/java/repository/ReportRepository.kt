/*
 * Everything runs inside runCatching, so a failed photo load, upload or server reply becomes a
 * failed Result instead of an exception.
 */
package repository

import android.content.Context
import android.net.Uri
import app.repository.UploadRepository
import app.ui.actions.BitmapLoader
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SubmitReportRequest

/** Submits a report (POST reports) of [targetId], uploading its evidence images first. */
class ReportRepository(private val context: Context) {
    suspend fun submitReport(
        targetId: String, targetType: String, type: String, description: String, contact: String?, images: List<Uri>?
    ): Result<Any?> = runCatching {
        // Photos are loaded and uploaded one after another, and the first failure throws so the
        // report is not sent. A null images list sends null ids.
        val ids = images?.map { uri ->
            val bitmap = BitmapLoader(0, context, uri).load() ?: throw Exception("照片加载失败")
            UploadRepository.getInstance().uploadReportPhoto(bitmap).getOrThrow()
        }
        val response = RetrofitClient.apiService.submitReport(SubmitReportRequest(targetId, type, description, contact, ids, targetType, null))
        if (!response.success) throw Exception(response.message ?: "提交失败")
        response.data
    }
}
