package com.weather.react.services

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** The album the photo screen shows: an upload joins it, chat photos stay out, a delete leaves it. */
@RunWith(RobolectricTestRunner::class)
class PhotoServiceTest {
    @get:Rule val stub = StubServerRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api get() = RetrofitClient.apiService
    private val photos = PhotoService.getInstance()

    private fun await(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun reload(): List<String> {
        photos.loadPhotos(false)
        await("album loaded") { !photos.isLoading.value }
        return photos.photos.value.map { it.id }
    }

    @Test
    fun uploadedPhotoJoinsTheAlbumAndDeleteRemovesIt() {
        runBlocking {
            api.sendSmsCode(SendSmsCodeRequest("13900000021"))
            val me = api.register(RegisterRequest("13900000021", stub.server.smsCode("13900000021"))).data!!
            TokenStore.getInstance(context).saveTokens(me.accessToken, me.refreshToken, me.user.id, me.user.phone)
            api.uploadMessagePhoto(MultipartBody.Part.createFormData("file", "chat.jpg", byteArrayOf(1).toRequestBody("image/jpeg".toMediaType())))
        }
        val file = File(context.cacheDir, "album.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var uploaded: Boolean? = null
        photos.uploadPhotoToModeration(file.absolutePath) { response, _ -> uploaded = response?.success }
        await("uploaded") { uploaded != null }
        assertTrue(uploaded!!)

        val album = reload()
        assertEquals(1, album.size)

        photos.deletePhoto(album.single())
        await("deleted") { photos.photos.value.isEmpty() }
        assertTrue(reload().isEmpty())
    }
}
