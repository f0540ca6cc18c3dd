package ads

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeStoreTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun chosenThemeIsWhatTheStoreReadsBack(): Unit = runBlocking {
        // Nothing stored yet reads as SYSTEM.
        assertEquals(ThemeMode.SYSTEM, WrappedFlow(context.dataStore.data).first())
        ThemeStore.getInstance(context).setTheme(ThemeMode.DARK)
        // The start reads the saved choice through the same flow.
        assertEquals(ThemeMode.DARK, WrappedFlow(context.dataStore.data).first())
    }
}
