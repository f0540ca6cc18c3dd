package app.photos

import com.weather.react.services.PhotoService
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the photos, limited to approved ones when requested.
 */
private fun PhotoApprovalAction(approved: Boolean, service: PhotoService): suspend CoroutineScope.() -> Unit = {
    val statusFilter = if (approved) "approved" else null
    service.fetchPhotos(statusFilter, null, service.pageSize, true)
}
