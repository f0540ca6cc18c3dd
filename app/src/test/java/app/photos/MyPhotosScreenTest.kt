/*
 * Composes the my_photos route inside a NavHost and replaces the activity result registry, so each
 * launch from the screen is answered with one PNG from the cache directory. The test starts from
 * the empty state and taps Add Photo. It waits until a Delete control shows the listed photo, then
 * deletes it and expects the empty state back.
 */
package app.photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.compose.NavHost
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.ClickHandler
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitDescription
import testing.awaitText
import java.io.File

/** The my_photos route: a photo picked with "Add Photo" is uploaded and listed; its delete button removes it. */
@RunWith(RobolectricTestRunner::class)
class MyPhotosScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    /**
     * order = 1 sets up the signed-in user after the stub server exists and before the screen
     * composes.
     */
    @get:Rule(order = 1) val me = SignedInScreenRule(stub, "13900000711")
    @get:Rule(order = 2) val compose = createComposeRule()

    @Test
    fun pickedPhotoIsUploadedListedAndDeleted() {
        // Writes a 40×30 PNG at quality 100 into the cache directory.
        val picked = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The gallery answers "Add Photo"'s pick intent with the one picked image.
        val picker = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                // Answers every launch the same way, whatever the contract or input.
                dispatchResult(requestCode, ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))))
            }
        }
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = picker }
        compose.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) {
                val nav = rememberNavController()
                // my_photos is the only destination, so the test reaches no other screen.
                NavHost(nav, startDestination = "my_photos") { composable("my_photos") { ClickHandler(nav, 2)(this, it) } }
            }
        }
        compose.awaitText("No photos ready yet")
        compose.onNodeWithContentDescription("Add Photo").performClick()
        // Waiting for the Delete description is how the test sees that the uploaded photo is
        // listed.
        compose.awaitDescription("Delete")

        compose.onNodeWithContentDescription("Delete").performClick()
        // This node is matched by text, not description, so this tap hits a different node from
        // the one before.
        compose.onNodeWithText("Delete").performClick()
        compose.awaitText("No photos ready yet")
        // fetchSemanticsNodes lists every match, and none may remain after the delete.
        check(compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isEmpty())
    }
}
