package testing

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows [content] in a fresh activity (the compose rule finds it through its root registry). */
fun showContent(content: @Composable () -> Unit): ComponentActivity =
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also { it.setContent(content = content) }

/** Whether [text] is on screen now. */
fun ComposeTestRule.shows(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

/**
 * Waits (up to [timeoutMillis], the stub server answering on its own threads) until [text] is on screen.
 * With the clock's auto-advance off, each poll moves it on by a frame.
 */
fun ComposeTestRule.awaitText(text: String, substring: Boolean = false, timeoutMillis: Long = 5000) = waitUntil(timeoutMillis) {
    if (!mainClock.autoAdvance) mainClock.advanceTimeByFrame()
    shows(text, substring)
}

fun ComposeTestRule.awaitDescription(description: String) =
    waitUntil(5000) { onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

/** Runs the main looper (where view-model launches resume) until [done] holds, at most 15 s. */
fun awaitMain(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}
