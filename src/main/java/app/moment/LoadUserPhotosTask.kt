/*
 * Loads one page of a user's photos into the PhotoService's shared state. It records the query on
 * the service, sets the loading flag around the request, and then either replaces or extends the
 * photo list. On refresh, the page counter is set to 1 and the list is emptied before the call.
 * Otherwise, existing photos are kept and only unseen ids are added.
 */
package app.moment

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UserPhotosResponse
import com.weather.react.services.PhotoService

/**
 * 用户照片列表加载 Task
 *
 * 职责：
 * - 只发起用户照片列表 API
 * - refresh 时重置页码与列表
 */
internal class LoadUserPhotosTask constructor(
    private val refresh: Boolean,
    private val photoService: PhotoService,
    private val userId: String?,
    private val photoTag: String?,
    private val pageSize: Int
) {
    suspend fun run() {
        val service = photoService
        val _error = service.errorState
        val _photos = service.photosState
        val _loading = service.loadingState
        try {
                if (refresh) {
                    service.page = 1
                    _photos.value = emptyList()
                }
                // These are stored before the request, so the service holds this query even when
                // the call fails.
                service.lastUserId = userId
                service.lastTag = photoTag
                service.lastPageSize = pageSize
                _loading.value = true
                _error.value = null
                try {
                    val response = RetrofitClient.apiService.getUserPhotos(
                        service.page,
                        pageSize,
                        userId,
                        photoTag
                    )
                    if (response.success && response.data != null) {
                        val photos = (response.data as UserPhotosResponse).items
                        val newList = if (refresh) {
                            photos
                        } else {
                            // Appending skips photos whose id is already listed, so current ids
                            // {1,2} plus page items {2,3} give [1,2,3] in that order.
                            val existingIds = _photos.value.map { it.id }.toSet()
                            _photos.value + photos.filter { it.id !in existingIds }
                        }
                        _photos.value = newList
                        service.hasMore.value = (response.data as UserPhotosResponse).pagination.hasMore
                        println("✅ 照片加载完成: ${photos.size}张")
                    } else {
                        _error.value = response.message
                        println("❌ 照片加载失败: ${response.message}")
                    }
                } catch (e: Exception) {
                    _error.value = e.message ?: "加载失败"
                    println("❌ 照片加载异常: ${e.message}")
                }
            } finally {
                // This runs on every exit path, so the loading flag never stays true after the
                // task ends.
                _loading.value = false
            }
    }
}
