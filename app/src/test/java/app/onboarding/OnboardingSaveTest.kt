/*
 * Registers a phone number through AuthRepository with the code the stub server issued, then
 * drives OnboardingViewModel by hand. It uploads an avatar, enters a nickname, steps past the last
 * step and reads the saved profile back. Each wait idles the main looper in a loop with a 10
 * second deadline, since the view model's results arrive there.
 */
package app.onboarding

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model.OnboardingStep
import app.onboarding.steps.OnboardingInputHandler
import app.repository.AuthRepository
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SendSmsCodeRequest
import com.weather.react.ui.onboarding.OnboardingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import java.io.File

/** A new account's onboarding uploads the avatar and saves the nickname on the server. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSaveTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun avatarAndNicknameAreSaved() {
        val phone = "13900139000"
        runBlocking {
            val auth = AuthRepository(app)
            // Requesting a code makes the stub server issue one, which smsCode then reads back for
            // register.
            RetrofitClient.apiService.sendSmsCode(SendSmsCodeRequest(phone))
            assertTrue(auth.register(phone, stub.server.smsCode(phone)!!).isSuccess)
        }
        val vm = OnboardingViewModel()
        // The view model starts at the AVATAR step.
        assertEquals(OnboardingStep.AVATAR, vm.avatar.value)

        val picture = File(app.cacheDir, "avatar.jpg")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        vm.uploadAvatar(app, Uri.fromFile(picture))
        val end = System.currentTimeMillis() + 10_000
        // The loop ends when either field is set; the assertion below then requires that it was
        // vm.city, not vm.birthday.
        while (vm.city.value == null && vm.birthday.value == null) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "avatar upload did not answer" }
            Thread.sleep(10)
        }
        assertNull(vm.birthday.value)
        assertNotNull(vm.district.value)

        // The nickname field drops symbols such as "!".
        OnboardingInputHandler(vm, 7)("小明!!")
        // "小明!!" comes out as 小明 in vm.bio.
        assertEquals("小明", vm.bio.value)
        // Each step goes on in turn; after the last one the profile is submitted.
        repeat(OnboardingStep.entries.size) { vm.nextStep() }
        val done = System.currentTimeMillis() + 10_000
        // Waits for vm.loading to turn true; the failure message shows vm.birthday.
        while (!vm.loading.value) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < done) { "profile not submitted: ${vm.birthday.value}" }
            Thread.sleep(10)
        }

        val profile = runBlocking { RetrofitClient.apiService.getCurrentUserProfile() }.data!!
        assertEquals("小明", profile.nickname)
        // The profile's avatar must equal the value the upload left in vm.city.
        assertEquals(vm.city.value, profile.avatar)
    }
}
