/*
 * Drives ReportSubmitAction directly with hand-made compose state instead of a screen. An evidence
 * photo is uploaded first, and its id is passed as the only item in the photo list. The action
 * launches on Dispatchers.Main, so the test idles or polls the main looper to let it run. What the
 * server stored is checked through MomentsFixture's raw calls made as the reporting user.
 */
package report.ui

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.moment.SocialRequestRunner
import app.moments.ui.MomentsFixture
import com.weather.react.data.model.ReportType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitMain

/** Report a moment: an evidence photo is uploaded (ReportPhotoUploader), then the submit button's action sends type, reason and photo. */
@RunWith(RobolectricTestRunner::class)
class ReportMomentTest {
    @get:Rule val stub = StubServerRule()
    private val f = MomentsFixture(stub)

    @Test
    fun reportAMomentWithATypeAndAPhoto() {
        // The friend owns the moment and is the user being reported; me is the signed-in reporter.
        val (me, friend, momentId) = f.friendsMoment("13700000051", "13700000052", "加微信领红包")

        // The !! fails the test at once if the upload gives back no id.
        val photoId = runBlocking { ReportPhotoUploader(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)).upload() }!!
        val type = mutableStateOf<ReportType?>(null)
        val reason = mutableStateOf("发广告")
        val submitting = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        // Counts completions; the later wait expects exactly one.
        var done = 0
        val submit = ReportSubmitAction(f.context, type, reason, submitting, error, mutableStateListOf(photoId),
            CoroutineScope(Dispatchers.Main), momentId, friend.user.id, { done++ }, SocialRequestRunner.getInstance())

        // The first submit has no type chosen. After the looper idles, an empty report list shows
        // that nothing was sent.
        submit.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(f.call(me, "GET", "reports")["list"].asJsonArray.isEmpty)

        // The same action instance is reused once a type is set; awaitMain runs the main looper
        // for up to 15 s until done reaches 1.
        type.value = ReportType.SPAM
        submit.invoke()
        awaitMain("report sent") { done == 1 }
        val report = f.call(me, "GET", "reports")["list"].asJsonArray.single().asJsonObject
        assertEquals("spam", report["type"].asString)
        assertEquals("发广告", report["reason"].asString)
        // The one evidence entry is the photo uploaded above.
        assertEquals(1, report["evidence"].asJsonArray.size())
        assertEquals(friend.user.id, report["reportedUser"].asJsonObject["userId"].asString)
    }
}
