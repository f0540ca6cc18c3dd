/*
 * Composes only the edit-profile top bar through BaseStore, feeding it test-owned states for
 * nickname, bio and the saving flag, plus fixed values for the other fields. A save sends nickname
 * and bio to the server and closes the bar. A blank nickname is refused: the bar stays open,
 * clears the saving flag and allows another save, and the stored nickname is left unchanged.
 */
package ui.profile.edit

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.platform.LocalContext
import app.repository.ProfileRepository
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.viewmodel.ProfileViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitMain
import testing.showContent

@RunWith(RobolectricTestRunner::class)
class EditProfileTopBarTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val accounts = Accounts(stub)
    /**
     * Both the test and the composed bar read and write these states; each test sets nickname and
     * bio before showing the bar.
     */
    private val closed = mutableStateOf(false)
    private val nickname = mutableStateOf("")
    private val bio = mutableStateOf("")
    private val isSaving = mutableStateOf(false)

    /**
     * The edit-profile top bar, holding the fields the screen edits; its back and save end in [closed].
     * Saves run on the main looper, as under the screen's own scope on a device.
     */
    private fun showTopBar() = showContent {
        fun <T> st(v: T) = mutableStateOf(v)
        // BaseStore is built with the field states in its constructor's order and invoked at once
        // to draw the bar. The MainScope makes saves run on the main looper.
        BaseStore(
            LocalContext.current, nickname, isSaving, st<String?>(null), bio, st(1998), st(175), st(65), st(""), st(""),
            st("INTJ"), st(""), st(""), st(""), st(""), st(emptySet<String>()), st(emptySet<String>()),
            st(emptySet<String>()), st(emptySet<String>()), st(emptyList<ProfilePhoto>()), st(false), st(false),
            ProfileViewModel.getInstance(), MainScope(), { closed.value = true }, ProfileRepository.getInstance()
        )()
    }

    @Test
    fun saveSendsNicknameAndBioThenCloses() {
        val me = accounts.signIn("13800000001")
        nickname.value = "小明"
        bio.value = "爱爬山"
        showTopBar()
        compose.onNodeWithText("保存").performClick()
        awaitMain { closed.value }
        val profile = runBlocking { RetrofitClient.apiService.getUserProfile(me).data!! }
        assertEquals("小明", profile.nickname)
        assertEquals("爱爬山", profile.bio)
    }

    @Test
    fun refusedSaveStaysOpenAndCanBeRetried() {
        val me = accounts.signIn("13800000001")
        val before = runBlocking { RetrofitClient.apiService.getUserProfile(me).data!!.nickname }
        // Whitespace only, which the save refuses.
        nickname.value = "   "
        // The refusal's toast counts down by the frame clock; frames advance only when asked.
        compose.mainClock.autoAdvance = false
        showTopBar()
        compose.onNodeWithText("保存").performClick()
        // The saving flag is already set when the click returns, before any server answer arrives.
        assertTrue(isSaving.value)
        awaitMain { !isSaving.value }
        // One frame lets the bar recompose with isSaving false before the enabled check.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("保存").assertIsEnabled()
        assertFalse(closed.value)
        assertEquals(before, runBlocking { RetrofitClient.apiService.getUserProfile(me).data!!.nickname })
        // This makes the unchanged-nickname check meaningful, since the stored nickname was not
        // blank to begin with.
        assertTrue(before.isNotBlank())
    }
}
