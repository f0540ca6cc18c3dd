package app.ui.main

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.core.ToastManager
import com.google.gson.Gson
import com.weather.react.data.model.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A locked nearby profile (past the free pages) prompts to join instead of opening the profile. */
@RunWith(RobolectricTestRunner::class)
class NearbyLockTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent {} }
    private val profile = Gson().fromJson("""{"userId":"u7","nickname":"七"}""", Profile::class.java)
    private var joined = 0
    private var opened: String? = null

    private fun click(locked: Boolean) {
        ToastManager.currentView = null
        // The toast's view is laid over at once; its timer runs on real time, so no idling here.
        ProfileClickAction(locked, activity, { joined++ }, { id: String -> opened = id }, profile, 0).invoke()
    }

    @Test
    fun lockedProfileShowsPromptAndAsksToJoin() {
        click(locked = true)
        assertEquals(1, joined)
        assertNull(opened)
        assertNotNull(ToastManager.currentView)
    }

    @Test
    fun freeProfileOpens() {
        click(locked = false)
        assertEquals(0, joined)
        assertEquals("u7", opened)
        assertNull(ToastManager.currentView)
    }
}
