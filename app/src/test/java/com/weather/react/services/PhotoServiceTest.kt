/*
 * Uses the PhotoService singleton against the stub server and waits on the main thread for its
 * callbacks and state changes. A chat photo is uploaded first through the message endpoint. An
 * album size of one after the moderation upload therefore shows that chat photos are left out of
 * the album.
 */
package com.weather.react.services

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitMain
import testing.signIn

/** The album the photo screen shows: an upload joins it, chat photos stay out, a delete leaves it. */
@RunWith(RobolectricTestRunner::class)
class PhotoServiceTest {
    @get:Rule val stub = StubServerRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api get() = RetrofitClient.apiService
    private val photos = PhotoService.getInstance()

    /**
     * loadPhotos returns before its result arrives, so reload waits until isLoading is false and
     * then returns the ids now in the album.
     */
    private fun reload(): List<String> {
        photos.loadPhotos(false)
        awaitMain("album loaded") { !photos.isLoading.value }
        return photos.photos.value.map { it.id }
    }

    @Test
    fun uploadedPhotoJoinsTheAlbumAndDeleteRemovesIt() {
        runBlocking {
            stub.signIn("13900000021")
            api.uploadMessagePhoto(MultipartBody.Part.createFormData("file", "chat.jpg", byteArrayOf(1).toRequestBody("image/jpeg".toMediaType())))
        }
        // A real file in the cache dir is written because uploadPhotoToModeration takes a file
        // path, not bytes.
        val file = File(context.cacheDir, "album.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var uploaded: Boolean? = null
        // The callback stores response?.success, so a null response also ends the wait and then
        // fails the assertion below.
        photos.uploadPhotoToModeration(file.absolutePath) { response, _ -> uploaded = response?.success }
        awaitMain("uploaded") { uploaded != null }
        assertTrue(uploaded!!)

        val album = reload()
        assertEquals(1, album.size)

        // The delete is seen first in the local list, and reload then confirms the server no
        // longer returns the photo.
        photos.deletePhoto(album.single())
        awaitMain("deleted") { photos.photos.value.isEmpty() }
        assertTrue(reload().isEmpty())
    }
}
