/*
 * Reacts to MediaStore change notifications by checking whether a recently added image looks like
 * a screenshot. On each change where enabledState holds true, it queries external images newest
 * first. It checks up to 15 rows for a timestamp inside the observed window and a screenshot
 * keyword in the file name, relative path or bucket. On the first match it sets detected to true
 * and invokes onScreenshot. Like any ContentObserver, it gets callbacks only while it is
 * registered, and the handler sets the thread they run on.
 */
package app.ui.actions

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.Locale

class ScreenshotObserver(
    handler: Handler?,
    @JvmField val context: Context,
    @JvmField val startMillis: Long,
    @JvmField val onScreenshot: Function0<*>,
    @JvmField val enabledState: State<*>,
    @JvmField val detected: MutableState<Boolean>
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // enabledState must hold a Boolean, because the cast fails on any other value.
        if (!(enabledState.value as Boolean)) {
            return
        }
        val contentResolver = context.contentResolver
        val projection = arrayOf("_display_name", "relative_path", "bucket_display_name", "date_added", "datetaken")
        // A null cursor ends the callback with no detection.
        val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC")
            ?: return
        val found = cursor.use { cursor2 ->
            if (!cursor2.moveToFirst()) {
                // If the image table is empty, the result is false.
                return@use false
            }
            val keywords = listOf("screenshot", "screen_shot", "screen-shot", "screen capture", "screenshots", "截屏", "截图", "螢幕截圖", "屏幕截图", "螢幕擷取")
            var matched = false
            var i = 0
            // Only the newest 15 images are inspected
            do {
                val filename = getCursorString(cursor2, "_display_name")
                val path = getCursorString(cursor2, "relative_path")
                val bucket = getCursorString(cursor2, "bucket_display_name")
                val dateAddedIndex = cursor2.getColumnIndex("date_added")
                // A missing or NULL column gives 0, so that source loses in the max below.
                val dateAddedSec = if (dateAddedIndex >= 0 && !cursor2.isNull(dateAddedIndex)) cursor2.getLong(dateAddedIndex) else 0L
                val dateTakenIndex = cursor2.getColumnIndex("datetaken")
                val dateTakenMs = if (dateTakenIndex >= 0 && !cursor2.isNull(dateTakenIndex)) cursor2.getLong(dateTakenIndex) else 0L
                // date_added is in seconds and datetaken is in milliseconds. For example, a
                // date_added of 1_700_000_000 becomes 1_700_000_000_000 ms, and the later of the
                // two timestamps is used.
                val timestampMs = Math.max(dateTakenMs, 1000 * dateAddedSec)
                val now = System.currentTimeMillis()
                // Allow three seconds of slack on either side of the observed interval
                val appearsRecent = timestampMs >= startMillis - 3000 && timestampMs <= now + 3000
                // Locale.ROOT lowercasing lets a name like "Screenshots" match the lowercase
                // keywords whatever the device locale is.
                val fullString = listOf(filename, path, bucket).joinToString(" ").lowercase(Locale.ROOT)
                if (appearsRecent && keywords.any { fullString.contains(it) }) {
                    matched = true
                    break
                }
                i++
            } while (i < 15 && cursor2.moveToNext())
            matched
        }
        // detected is set before the callback, so onScreenshot already sees it as true.
        if (found) {
            detected.value = true
            onScreenshot.invoke()
        }
    }
}
