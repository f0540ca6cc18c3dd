/*
 * Checks how images are sized on upload. A signed-in user uploads generated bitmaps through the
 * UploadRepository singleton. storedSize then downloads each stored file from its returned URL and
 * decodes it with ImageIO, so the test measures what the server actually holds rather than what
 * the client reports.
 */
package app.repository

import android.graphics.Bitmap
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.StubServerRule
import testing.signIn
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

/** Uploads reach the server as JPEG no longer than the caller's limit on their longer side. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class UploadCompressionTest {
    @get:Rule
    val stub = StubServerRule()

    /** Width and height of the JPEG the server stored at [url]. */
    private fun storedSize(url: String): Pair<Int, Int> {
        // A fresh OkHttpClient fetches the URL, and use closes the response once the body bytes
        // are read.
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        val image = ImageIO.read(ByteArrayInputStream(bytes))
        return image.width to image.height
    }

    @Test
    fun avatarIsScaledTo512AndSmallChatPhotoKeepsItsSize() = runBlocking {
        stub.signIn("13700137000")
        val uploads = UploadRepository.getInstance()

        val avatar = uploads.uploadAvatar(Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888)).getOrThrow()
        // The longer side is 2048, so the scale is 512 / 2048 = 0.25, and 2048x1024 becomes
        // 512x256 with its aspect ratio kept.
        assertEquals(512 to 256, storedSize(avatar.url))

        val photo = uploads.uploadMessagePhoto(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)).getOrThrow()
        // The test expects 300x200 to come back unchanged, so that size must already fit within
        // the message-photo limit.
        assertEquals(300 to 200, storedSize(photo.url))
    }
}
