package com.weather.react.services

import ads.DidAppearEvent
import ads.DidDisappearEvent
import ads.FlowChannels
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import app.common.SliderSection
import app.moment.LoadUserPhotosTask
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ApiResponse
import com.weather.react.data.model.AvatarUploadResponse
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.data.model.SendMessageResponse
import com.weather.react.data.model.UserPhoto
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The signed-in user's photos (user/photos): paged by status and type, upload to moderation,
 * delete, the recently sent chat photos of the chat's "+" sheet, and flash photo sends to the
 * conversation on screen.
 */
class PhotoService {
    val photosState = MutableStateFlow<List<UserPhoto>>(emptyList())
    val photos: StateFlow<List<UserPhoto>> = photosState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState.asStateFlow()
    val hasMore = MutableStateFlow(false)

    var page = 1
    @JvmField val pageSize = 20

    // The last query (status, type, page size), repeated by loadMore.
    var lastUserId: String? = null
    var lastTag: String? = null
    var lastPageSize = pageSize

    // The conversation on screen, as the chat screen announces it; flash photos go there.
    var conversationId: String? = null

    // Messages sent from here, for the chat on screen to show.
    val sentMessages = MutableSharedFlow<SendMessageResponse>(extraBufferCapacity = 8)

    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    init {
        scope.launch {
            FlowChannels.eventChannel.collect { event ->
                when (event) {
                    is DidAppearEvent -> conversationId = event.conversationId
                    is DidDisappearEvent -> if (conversationId == event.conversationId) conversationId = null
                }
            }
        }
    }

    /** Loads a page of photos with this status and type (null: any); refresh starts at page 1. */
    fun fetchPhotos(status: String?, type: String?, pageSize: Int, refresh: Boolean): Job =
        scope.launch { LoadUserPhotosTask(refresh, this@PhotoService, status, type, pageSize).run() }

    fun loadPhotos(status: String?, type: String?, pageSize: Int, refresh: Boolean) = fetchPhotos(status, type, pageSize, refresh)

    /** Choosing photos for the profile shows approved ones only; the album shows all. */
    fun loadPhotos(approvedOnly: Boolean) = fetchPhotos(if (approvedOnly) "approved" else null, null, pageSize, true)

    fun loadMore() {
        if (loadingState.value || !hasMore.value) return
        page++
        fetchPhotos(lastUserId, lastTag, lastPageSize, false)
    }

    /** Reloads the first page of the last query (the app coming back to the front). */
    fun refresh() = fetchPhotos(lastUserId, lastTag, lastPageSize, true)

    /** The photos last sent in chats, newest first. */
    suspend fun loadRecentPhotos(limit: Int) = fetchPhotos(null, "message", limit, true).join()

    /** Uploads an image file into the album; it shows once moderation lets it through. */
    fun uploadPhotoToModeration(path: String, onResult: (ApiResponse<AvatarUploadResponse>?, String?) -> Unit) {
        scope.launch {
            val file = File(path)
            upload(file.name, file.asRequestBody("image/jpeg".toMediaType()), onResult)
        }
    }

    fun uploadPhoto(bitmap: Bitmap, onSuccess: (AvatarUploadResponse) -> Any?, onError: (String) -> Any?) {
        scope.launch {
            val bytes = withContext(Dispatchers.Default) {
                ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
            }
            upload("photo.jpg", bytes.toRequestBody("image/jpeg".toMediaType())) { response, error ->
                val data = response?.data
                if (response != null && response.success && data != null) onSuccess(data)
                else onError(error ?: response?.message ?: "上传失败")
            }
        }
    }

    private suspend fun upload(name: String, body: okhttp3.RequestBody, onResult: (ApiResponse<AvatarUploadResponse>?, String?) -> Unit) {
        try {
            val response = RetrofitClient.apiService.uploadImage(SliderSection.createImagePart(name, body))
            onResult(response, if (response.success) null else response.message)
        } catch (e: Exception) {
            onResult(null, e.message ?: "上传失败")
        }
    }

    fun deletePhoto(photoId: String, onSuccess: () -> Unit = {}, onError: (String) -> Unit = {}) {
        scope.launch {
            try {
                val response = RetrofitClient.apiService.deletePhoto(photoId)
                if (response.success) {
                    photosState.value = photosState.value.filter { it.id != photoId }
                    onSuccess()
                } else {
                    errorState.value = response.message
                    onError(response.message ?: "删除失败")
                }
            } catch (e: Exception) {
                errorState.value = e.message
                onError(e.message ?: "删除失败")
            }
        }
    }

    /** Sends a recent photo as a flash photo (viewable once) to the conversation on screen. */
    fun sendFlashPhoto(context: Context, photoId: String) {
        val target = conversationId
        if (target == null) {
            Toast.makeText(context, "请先打开会话", Toast.LENGTH_SHORT).show()
            return
        }
        scope.launch {
            val failure = try {
                val token = TokenStore.getInstance(context).tokenFlow().first()
                val response = RetrofitClient.apiService.sendMessage(target, "Bearer $token", SendMessageRequest("flash_image", "", listOf(photoId)))
                val data = response.data
                if (response.success && data != null) {
                    sentMessages.emit(data)
                    null
                } else {
                    response.message ?: "闪图发送失败"
                }
            } catch (e: Exception) {
                e.message ?: "闪图发送失败"
            }
            if (failure != null) Toast.makeText(context, failure, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: PhotoService? = null

        @JvmStatic
        fun getInstance(): PhotoService =
            INSTANCE ?: synchronized(this) { INSTANCE ?: PhotoService().also { INSTANCE = it } }

        val instance: PhotoService @JvmName("instanceValue") get() = getInstance()
    }
}
