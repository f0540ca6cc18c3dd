package report.ui

import android.graphics.Bitmap
import app.util3.AppConstants
import com.weather.react.data.api.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import slider.SliderSection

class ReportPhotoUploader(private val bitmap: Bitmap) {

    /**
     * Returns the server-assigned id, or null when compression yields nothing, the response lacks
     * success or data, or any exception is thrown.
     */
    suspend fun upload(): String? {
        return try {
            val bytes = AppConstants.compressBitmap(1024, bitmap) ?: return null
            val requestBody = bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            // The millisecond timestamp keeps file names distinct between uploads.
            val multipart = SliderSection.createFormPart(
                "report_${System.currentTimeMillis()}.jpg",
                requestBody
            )
            val response = RetrofitClient.apiService.uploadReportPhoto(multipart)
            if (response.success && response.data != null) response.data.id else null
        } catch (e: Exception) {
            null
        }
    }
}
