/*
 * Shared fixture for the nearby filter tests. Before each test it clears the saved nearby filters,
 * seeds three users aged 20, 30 and 40 just north of a point (only the 30-year-old with role
 * "side"), signs in a viewer at that point, places the device there, composes NearbyPage and waits
 * for the list. Each subclass then drives one sheet through its visible texts. It checks the
 * NearbyViewModel held by the activity's ViewModelProvider, and these checks hold only if the page
 * uses that same activity-scoped instance.
 */
package app.ui.main

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.data.model.UpdateProfileRequest
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.deviceAt
import testing.signIn

/** The nearby page's filter sheets: the age sheet sets the age filter; the more-filters screen keeps member-only options locked for a free user. */
@RunWith(RobolectricTestRunner::class)
abstract class NearbyFilterSheetsTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Only sliders expose SetProgress, so this matcher finds the age sheet's two range sliders.
     */
    protected val sliders = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

    @Before
    fun threeUsersAged20To40() {
        // commit() writes synchronously, so filters saved by an earlier test cannot reach this
        // page's view model.
        app.getSharedPreferences("nearby_filters", Context.MODE_PRIVATE).edit().clear().commit()
        runBlocking {
            // withIndex gives i = 0, 1, 2, which become the last phone digit and the northward
            // offset.
            for ((i, age) in listOf(20, 30, 40).withIndex()) {
                stub.signIn("1370000000$i")
                // Only the 30-year-old gets "side", the role NearbyRoleSheetTest filters on; the
                // other two get "1".
                val role = if (age == 30) "side" else "1"
                // Built through Gson from a JSON string, so only nickname, age and role are set on
                // the request; age goes in as a number.
                RetrofitClient.apiService.updateUserProfile(Gson().fromJson("""{"nickname":"年龄$age","age":$age,"role":"$role"}""", UpdateProfileRequest::class.java))
                // The offsets are 0.001, 0.002 and 0.003 degrees of latitude, about 111, 222 and
                // 333 m north of the viewer.
                RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.23 + (i + 1) * 0.001, 121.47))
            }
            // The viewer signs in last, so the location update below and the page itself run as
            // this user.
            stub.signIn("13700000099")
            // The server keeps this position too, so the list does not wait on the device fix.
            RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.23, 121.47))
        }
        deviceAt(31.23, 121.47)
        compose.setContent { NearbyPage(onNavigate = {}, onBack = {}, onMessage = {}) }
        // 年龄40 is the seeded user farthest north, and 30 s allows for the first load over the
        // stub.
        compose.awaitText("年龄40", timeoutMillis = 30_000)
    }

    /**
     * A getter, so each read asks the activity's ViewModelProvider again and returns the instance
     * stored there.
     */
    protected val vm get() = ViewModelProvider(compose.activity)[NearbyViewModel::class.java]

}

class NearbyAgeSheetTest : NearbyFilterSheetsTest() {
    @Test
    fun ageFromTheSheetIsAppliedToTheFilters() {
        compose.onNodeWithText("年龄").performClick()
        // Both sliders must be composed before the two indexed lookups below.
        compose.waitUntil(5_000) { compose.onAllNodes(sliders).fetchSemanticsNodes().size == 2 }
        // SetProgress hands the lambda the setter, which is called with the raw value: 25 for the
        // first slider and 35 for the second.
        compose.onAllNodes(sliders)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(25f) }
        compose.onAllNodes(sliders)[1].performSemanticsAction(SemanticsActions.SetProgress) { it(35f) }
        compose.onNodeWithText("确定").performClick()

        // Both bounds are checked in one wait because they are applied together on 确定 and read
        // back asynchronously.
        compose.waitUntil(30_000) { vm.filters.value.minAge == 25 && vm.filters.value.maxAge == 35 }
        compose.onNodeWithText("25-35岁").assertExists()
    }
}

class NearbyMemberFilterLockTest : NearbyFilterSheetsTest() {
    @Test
    fun memberOnlyOptionAsksAFreeUserToJoinAndStaysOff() {
        // Scrolled into view first, since the chip may sit off screen in its row.
        compose.onNodeWithText("更多筛选").performScrollTo().performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("INTJ").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("INTJ").performScrollTo().performClick()

        // The more-filters sheet gives way to the membership sheet; nothing was applied.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("立即开通").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("INTJ").fetchSemanticsNodes().isEmpty())
        assertTrue(vm.filters.value.selectedMbtiTypes.isEmpty())
        // All three seeded users are still listed, which shows the locked option filtered nothing.
        assertEquals(3, vm.results.value.size)
    }
}

class NearbyQuickFilterTest : NearbyFilterSheetsTest() {
    @Test
    fun quickFilterChipAppliesAtOnce() {
        // None of the three avatars was marked as showing a face.
        compose.onNodeWithText("脸").performClick()
        // The flag and the empty result are awaited together, because the reload finishes after
        // the filter changes.
        compose.waitUntil(15_000) { vm.filters.value.avatarContainsFaceOnly && vm.results.value.isEmpty() }
    }
}

class NearbyMoreFiltersApplyTest : NearbyFilterSheetsTest() {
    @Test
    fun moreFiltersApplyKeepsUntouchedRangesUnset() {
        compose.onNodeWithText("更多筛选").performScrollTo().performClick()
        // 列表 is an option inside the more-filters sheet, so its presence means the sheet has
        // opened.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("列表").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("列表").performClick()
        compose.onNodeWithText("应用").performClick()

        compose.waitUntil(15_000) { vm.filters.value.displayMode == "list" }
        // Height and weight were left at their full ranges, so they are sent as no limit and the
        // users without a height or weight stay in the list.
        assertEquals(null, vm.filters.value.minHeight)
        assertEquals(null, vm.filters.value.maxWeight)
        compose.waitUntil(15_000) { vm.results.value.size == 3 }
        // The 应用 button is gone once the sheet has closed after applying.
        assertTrue(compose.onAllNodesWithText("应用").fetchSemanticsNodes().isEmpty())
    }
}
