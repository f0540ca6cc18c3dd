package ui.userprofile

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.repository.UploadRepository
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.Accounts
import testing.StubServerRule
import testing.awaitText
import testing.showContent

/** A photo tapped on another user's profile opens the viewer on that photo; closing it returns to the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PhotoViewerTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val accounts = Accounts(stub)

    @Test
    fun tappedPhotoOpensTheViewer() {
        val other = accounts.signIn("13800000002")
        repeat(2) { runBlocking { UploadRepository.getInstance().uploadImage(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)).getOrThrow() } }
        accounts.signIn("13800000001")
        // The photo_viewer route's part: the viewer shows the urls and index the profile hands over.
        showContent {
            val viewer = remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
            viewer.value?.let { (urls, index) -> PhotoPreviewScreenFromUrls(urls, index) { viewer.value = null } }
                ?: UserProfileScreen(other, {}, {}, {}, { _, _ -> }, {}, { urls, index -> viewer.value = urls to index }, { _, _ -> }, {}, null, null)
        }
        compose.awaitText("用户0002")
        // The photo card sits below the header, off the test's small screen: its click action is run.
        compose.onNodeWithContentDescription("照片 2").performSemanticsAction(SemanticsActions.OnClick)
        compose.awaitText("2 / 2")
        compose.onNodeWithContentDescription("关闭").performClick()
        compose.awaitText("用户0002")
    }
}
