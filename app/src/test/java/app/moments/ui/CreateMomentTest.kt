/*
 * Tests moment publishing in two ways. First, publishMoment is called directly with an
 * UploadRepository and the shared SocialRequestRunner. Second, CreateMomentScreen is composed with
 * a result registry that answers the gallery pick. The publish helper counts success callbacks and
 * collects error messages. MomentsFixture registers users, signs them in and calls the server API
 * as them, so each test can check the server's moment list afterwards. Content must be trimmed,
 * short text refused with its own message, and a double tap during the upload must post once.
 */
package app.moments.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import app.moment.SocialRequestRunner
import app.repository.UploadRepository
import com.weather.react.ui.moments.MomentsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitDescription
import testing.awaitMain
import java.io.File

/** CreateMomentScreen's publishMoment: text + photo is uploaded and submitted and shows in the feed; too-short text is refused; a second tap during the upload posts nothing more. */
@RunWith(RobolectricTestRunner::class)
class CreateMomentTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val f = MomentsFixture(stub)
    private val errors = mutableListOf<String>()
    private var published = 0

    /**
     * minLength defaults to 1, so by default only empty text fails. Of the callbacks, the third
     * counts publishes, the last collects error messages, and the rest do nothing.
     */
    private fun publish(text: String, images: List<Uri>, minLength: Int = 1) = runBlocking {
        publishMoment(f.context, text, minLength, 500, images, UploadRepository(), SocialRequestRunner.getInstance(),
            {}, {}, { published++ }, { errors += it })
    }

    @Test
    fun textAndPhotoArePublishedAndShowInTheFeed() {
        f.signIn(f.register("13700000031"))
        // Writes a real 40 by 30 PNG into the cache, so the upload gets a decodable image file.
        val photo = File(f.context.cacheDir, "pick.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The feed check below expects the surrounding spaces to be trimmed from the posted text.
        publish("  春天来了  ", listOf(Uri.fromFile(photo)))
        assertEquals(listOf<String>(), errors)
        assertEquals(1, published)

        val vm = MomentsViewModel()
        vm.loadMoments()
        // loadMoments completes asynchronously, so the check waits until the feed has at least one
        // moment.
        awaitMain("feed") { vm.state.value.moments.isNotEmpty() }
        val moment = vm.state.value.moments.single()
        assertEquals("春天来了", moment.content)
        assertEquals(1, moment.photos!!.size)
    }

    @Test
    fun tooShortTextIsRefused() {
        val me = f.register("13700000032")
        f.signIn(me)
        // Whitespace-only text counts as empty. With minLength 5, two characters are too short.
        // Each case gives its own message, in this order.
        publish("   ", emptyList())
        publish("你好", emptyList(), minLength = 5)
        assertEquals(listOf("请输入内容", "内容至少5字"), errors)
        assertEquals(0, published)
        // The server's list is still empty, so neither refused text was sent.
        assertTrue(f.call(me, "GET", "moments/list-v2")["moments"].asJsonArray.isEmpty)
    }

    @Test
    fun sendTappedAgainWhileThePhotoUploadsPostsOnce() {
        val me = f.register("13700000033")
        f.signIn(me)
        val photo = File(f.context.cacheDir, "pick.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The gallery answers the pick with the one photo.
        val gallery = object : ActivityResultRegistry() {
            // Any launch is answered at once with RESULT_OK and the photo's file Uri, so the pick
            // completes without a real gallery.
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }
        }
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = gallery }
        // Providing the owner through LocalActivityResultRegistryOwner makes the screen's launcher
        // use the registry above.
        compose.setContent { CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) { CreateMomentScreen({}, { published++ }) } }
        compose.onNodeWithText("这一刻的想法...").performTextInput("春天来了")
        compose.onNodeWithContentDescription("添加图片").performClick()
        // The remove control shows once the picked photo is attached, so publishing starts with an
        // image to upload.
        compose.awaitDescription("移除")
        compose.onNodeWithText("发布").performClick()
        // The second tap lands while the first publish is still uploading, and the server must
        // still end up with one moment.
        compose.onNodeWithText("发布").performClick()
        compose.waitUntil(10_000) { published > 0 }
        assertEquals(1, f.call(me, "GET", "moments/list-v2")["moments"].asJsonArray.size())
    }
}
