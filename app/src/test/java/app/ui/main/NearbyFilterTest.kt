/*
 * Places six users north of a point at 0.002-degree steps and a viewer at the point, then drives a
 * NearbyViewModel directly, with no composition. After a refresh lists all six, the test invokes
 * the function returned by NearbyFilterApplyAction, with 1 as the radius, against the view model,
 * a fresh state seeded with the current filters, and an open-sheet flag. It expects the flag
 * cleared, the list reloaded to the four nearest users and the radius kept in the filters.
 */
package app.ui.main

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.state.NearbyUiState
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitMain
import testing.signIn

/** Applying the filters (here a 1 km radius) reloads the nearby list with only the matching users and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class NearbyFilterTest {
    @get:Rule val stub = StubServerRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun distanceFilterNarrowsTheList() {
        runBlocking {
            // 222 m apart: four users within 1 km, six in all
            for (i in 1..6) {
                stub.signIn("1350000000$i")
                // 0.002 degrees of latitude is about 222 m, so users 1–4 sit at roughly 222, 444,
                // 666 and 888 m (inside 1 km) and users 5–6 at about 1110 and 1332 m.
                RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.23 + i * 0.002, 121.47))
            }
            stub.signIn("13500000010")
            RetrofitClient.apiService.updateUserLocation(UpdateLocationRequest(31.23, 121.47))
        }
        // Built with the Application, with no activity or composition; refresh() starts the first
        // load.
        val vm = NearbyViewModel(app)
        vm.refresh()
        awaitMain("nearby list") { vm.uiState.value is NearbyUiState.Success }
        assertEquals(6, vm.results.value.size)

        val sheetOpen = mutableStateOf(true)
        // The returned function is called at once with the full positional argument list; the lone
        // 1 is the radius that the last assertion reads back as maxDistanceKm.
        NearbyFilterApplyAction(vm, mutableStateOf(vm.filters.value), sheetOpen)(
            false, false, false, false, false, 18.0, 80.0, emptySet(), false, null, emptySet(), null, null, null, null,
            emptySet(), emptySet(), emptySet(), emptySet(), emptySet(), emptySet(), emptySet(), 1, false, "grid",
        )
        // Checked right after the call, before the reload is awaited, so the sheet closes without
        // waiting for results.
        assertFalse(sheetOpen.value)
        // Success is required too, so the check cannot pass on a list read while a load is still
        // running.
        awaitMain("filtered list") { vm.results.value.size == 4 && vm.uiState.value is NearbyUiState.Success }
        // Nicknames follow the phones' last four digits and come back nearest first, 0001 to 0004.
        assertEquals(listOf("用户0001", "用户0002", "用户0003", "用户0004"), vm.results.value.map { it.nickname })
        assertEquals(1, vm.filters.value.maxDistanceKm)
    }
}
