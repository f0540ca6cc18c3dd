package app.moments.ui

import android.graphics.Bitmap
import android.net.Uri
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
import testing.awaitMain
import java.io.File

/** CreateMomentScreen's publishMoment: text + photo is uploaded and submitted and shows in the feed; too-short text is refused. */
@RunWith(RobolectricTestRunner::class)
class CreateMomentTest {
    @get:Rule val stub = StubServerRule()
    private val f = MomentsFixture(stub)
    private val errors = mutableListOf<String>()
    private var published = 0

    private fun publish(text: String, images: List<Uri>, minLength: Int = 1) = runBlocking {
        publishMoment(f.context, text, minLength, 500, images, UploadRepository(), SocialRequestRunner.getInstance(),
            {}, {}, { published++ }, { errors += it })
    }

    @Test
    fun textAndPhotoArePublishedAndShowInTheFeed() {
        f.signIn(f.register("13700000031"))
        val photo = File(f.context.cacheDir, "pick.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        publish("  春天来了  ", listOf(Uri.fromFile(photo)))
        assertEquals(listOf<String>(), errors)
        assertEquals(1, published)

        val vm = MomentsViewModel()
        vm.loadMoments()
        awaitMain("feed") { vm.state.value.moments.isNotEmpty() }
        val moment = vm.state.value.moments.single()
        assertEquals("春天来了", moment.content)
        assertEquals(1, moment.photos!!.size)
    }

    @Test
    fun tooShortTextIsRefused() {
        val me = f.register("13700000032")
        f.signIn(me)
        publish("   ", emptyList())
        publish("你好", emptyList(), minLength = 5)
        assertEquals(listOf("请输入内容", "内容至少5字"), errors)
        assertEquals(0, published)
        assertTrue(f.call(me, "GET", "moments/list-v2")["moments"].asJsonArray.isEmpty)
    }
}
