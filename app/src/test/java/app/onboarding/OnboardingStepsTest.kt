/*
 * Drives OnboardingContainerScreen through every step by tapping its UI, then reads the saved
 * profile from the server. The avatar is uploaded by calling the view model directly before the
 * first Next. Each later step is awaited by a heading, filled by picking labels, and left with
 * Next or skip. A second test swaps in a result registry whose picker returns a file and whose
 * crop intent finds no activity; it expects the upload to go on without cropping.
 */
package app.onboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.model.OnboardingContainerScreen
import com.weather.react.data.api.RetrofitClient
import com.weather.react.ui.onboarding.OnboardingViewModel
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
import testing.awaitText
import testing.signIn
import java.io.File

/** A new account goes through every onboarding step; the server keeps what each step chose. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // The test screen is small: what a step lists may first have to be scrolled into view.
    private fun pick(node: SemanticsNodeInteraction) = node.performScrollTo().performClick()

    /**
     * Taps the node with the given text, which is 下一步 unless a step uses another label.
     */
    private fun next(label: String = "下一步") = compose.onNodeWithText(label).performClick()

    @Test
    fun stepsSaveBasicInfoAttributesAndPreferences() {
        runBlocking { stub.signIn("13900139001") }
        val vm = OnboardingViewModel()
        // Set by onComplete; the first test waits for it after the last step.
        var completed = false
        compose.setContent { OnboardingContainerScreen(onComplete = { completed = true }, viewModel = vm) }

        val picture = File(app.cacheDir, "avatar.jpg")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        vm.uploadAvatar(app, Uri.fromFile(picture))
        // The first Next waits until the upload has left a value in vm.city.
        awaitMain { vm.city.value != null }
        next()
        compose.onNode(hasSetTextAction()).performTextInput("小明")
        next()

        // Basic info: no going on without a birth year.
        compose.awaitText("出生年份")
        compose.onNodeWithText("下一步").assertIsNotEnabled()
        // Index 0 is the first dropdown still showing 请选择. Picking 2005 fills it, so the same
        // index at the next pick reaches the following dropdown, where 145cm is chosen.
        pick(compose.onAllNodesWithText("请选择")[0])
        pick(compose.onNodeWithText("2005"))
        pick(compose.onAllNodesWithText("请选择")[0])
        pick(compose.onNodeWithText("145cm"))
        next()

        compose.awaitText("感情状态")
        // Each label is picked once; the final assertion maps them to role, relationship status
        // and body type in this order.
        listOf("0.5", "单身", "匀称").forEach { pick(compose.onNodeWithText(it)) }
        next()

        compose.awaitText("交友目的")
        listOf("约会", "健壮").forEach { pick(compose.onNodeWithText(it)) }
        next()

        compose.awaitText("开启定位以发现附近的人")
        next("跳过")
        // Either vm.loading or vm.birthday ends the wait; vm.birthday must then be null.
        awaitMain { vm.loading.value || vm.birthday.value != null }
        assertEquals(null, vm.birthday.value)
        compose.waitUntil(5000) { completed }

        val profile = runBlocking { RetrofitClient.apiService.getCurrentUserProfile() }.data!!
        assertEquals("小明", profile.nickname)
        assertEquals(2005, profile.birthYear)
        assertEquals(145, profile.height)
        // The values are compared as lists so that one failure shows all three.
        assertEquals(listOf("0.5", "单身", "匀称"), listOf(profile.role, profile.relationshipStatus, profile.bodyType))
        assertEquals(listOf("约会"), profile.purposes)
        assertEquals(listOf("健壮"), profile.preferredBodyTypes)
        // == true also fails when the flag is null.
        assertTrue(profile.hasCompletedOnboarding == true)
    }

    @Test
    fun avatarWithoutACropAppIsUploadedUncropped() {
        runBlocking { stub.signIn("13900139002") }
        val vm = OnboardingViewModel()
        val picture = File(app.cacheDir, "picked.jpg")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // No app on this device handles the crop intent.
        shadowOf(app).checkActivities(true)
        // Assigned during composition from LocalContext, so onLaunch can build intents and start
        // activities with it.
        lateinit var host: Activity
        // The gallery answers the pick with the picture; the crop goes to the system as usual.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                val intent = contract.createIntent(host, input)
                // The crop intent is started on the real host and has no activity to go to; every
                // other launch is answered at once with the picture.
                if (intent.action == "com.android.camera.action.CROP") host.startActivityForResult(intent, requestCode)
                else dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            }
        }
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = registry }
        compose.setContent {
            // createComposeRule hosts the content in an activity, so the cast holds.
            host = LocalContext.current as Activity
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) { OnboardingContainerScreen(onComplete = {}, viewModel = vm) }
        }

        compose.onNodeWithContentDescription("添加照片").performClick()
        // The test passes once vm.city is set, even though no crop ran.
        awaitMain("the avatar's upload") { vm.city.value != null }
    }
}
