/*
 * Shows the edit-profile screen for the signed-in user's current profile, with a back callback
 * that sets closed. One test replaces nickname and bio, saves, waits for the screen to close and
 * reads the saved profile back, including the picker values sent along. The other test runs the
 * avatar flow: it answers the image picker and then the crop activity through Robolectric's
 * activity shadow, and waits until the server's avatar changes.
 */
package ui.profile.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.weather.react.data.api.RetrofitClient
import com.weather.react.viewmodel.ProfileViewModel
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.Accounts
import testing.StubServerRule
import testing.awaitMain
import testing.awaitText
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class EditProfileScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val accounts = Accounts(stub)
    private val api get() = RetrofitClient.apiService
    private var closed = false

    /**
     * Loads the profile before composing and returns whatever showContent returns, which the
     * avatar test uses as the activity. Waiting for the nickname ensures the form is filled before
     * any input.
     */
    private fun showScreen() = runBlocking { api.getCurrentUserProfile().data!! }.let { profile ->
        showContent { EditProfileScreen(profile, ProfileViewModel.getInstance(), onBack = { closed = true }) }
            .also { compose.awaitText(profile.nickname) }
    }

    @Test
    fun changedNicknameAndBioAreSaved() {
        val me = accounts.signIn("13800000001")
        showScreen()
        // The nickname field is found by the nickname it already holds; the bio field below is
        // found by its placeholder.
        compose.onNodeWithText(runBlocking { api.getUserProfile(me).data!!.nickname }).performTextReplacement("小红")
        compose.onNodeWithText("一句话介绍自己~~~~").performTextReplacement("喜欢爬山")
        compose.onNodeWithText("保存").performClick()
        awaitMain { closed }
        val saved = runBlocking { api.getCurrentUserProfile().data!! }
        assertEquals("小红", saved.nickname)
        assertEquals("喜欢爬山", saved.bio)
        // The pickers' values go back under their own names: the shown birth year and height.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 25, saved.birthYear)
        assertEquals(170, saved.height)
    }

    @Test
    fun pickedAvatarIsCroppedAndUploaded() {
        val me = accounts.signIn("13800000001")
        val before = runBlocking { api.getUserProfile(me).data!!.avatar }
        val activity = showScreen()
        val picked = File(activity.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        compose.onNodeWithContentDescription("更换头像").performClick()
        // The rules sheet's own button (the photo wall has one of the same name).
        compose.onNode(hasText("选择照片") and hasAnyAncestor(hasAnyDescendant(hasText("头像规范")))).performClick()
        compose.waitForIdle()
        // The picker answers with the image; the crop (the uCrop stand-in) runs on what it was handed.
        val shadow = shadowOf(activity)
        // Answers the screen's picker request with RESULT_OK and the file's Uri. The screen then
        // starts the crop for that image, and the next started activity holds that request.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.waitForIdle()
        val cropRequest = shadow.nextStartedActivityForResult.intent
        // The crop activity is only created, and whatever result code and intent it has set by
        // then are handed back to the screen.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest).create().get()
        shadow.receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The upload finishes asynchronously, so the server's avatar is polled until it differs
        // from the one read before.
        awaitMain { runBlocking { api.getUserProfile(me).data!!.avatar } != before }
        assertNotEquals(before, runBlocking { api.getUserProfile(me).data!!.avatar })
    }
}
