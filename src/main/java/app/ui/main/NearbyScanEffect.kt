/*
 * Launches one coroutine into the given scope, chosen by kind. Kind 0 starts a location lookup
 * only when its guard passes. Kind 1 and every other kind start SystemTimeCoroutine with two
 * different argument sets. Only the constructor arguments the chosen branch dereferences need to
 * be set; the rest may stay null.
 */
package app.ui.main

import android.content.Context
import android.location.LocationManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.repository.ProfileRepository
import app.state.AsyncState
import app.task.SystemTimeCoroutine
import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NearbyScanEffect(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val context: Context? = null,
    private val enabled: MutableState<Boolean>? = null,
    private val nearbyList: State<List<Any>>? = null,
    private val locationState: State<AsyncState<Any>>? = null,
    private val locator: LocationManager? = null,
    private val nearbyModel: NearbyViewModel? = null,
    private val repository: ProfileRepository? = null,
    private val list: List<Any>? = null,
    private val intState: MutableIntState? = null,
    private val state: MutableState<Any>? = null,
    private val firstState: MutableState<Any?>? = null,
    private val secondState: MutableState<Any?>? = null,
    private val thirdState: MutableState<Any?>? = null,
    private val fourthState: MutableState<Any?>? = null,
) {
    /**
     * Returns as soon as the job is launched and does not wait for it. A null argument that the
     * chosen branch dereferences throws NullPointerException.
     */
    suspend operator fun invoke() {
        when (kind) {
            // When enabled is false, the && chain stops early, so nearbyList and locationState are
            // never dereferenced and may be null.
            0 -> {
                // Look up nearby users only while the list is empty and the location is not loading.
                if (enabled!!.value && nearbyList!!.value.isEmpty() && locationState!!.value !is AsyncState.Loading) {
                    scope.launch(block = NearbyLocationCoroutine(locator!!, nearbyModel!!, context!!, scope))
                }
            }
            1 -> {
                scope.launch(
                    block = SystemTimeCoroutine(context!!, enabled!!, firstState!!, secondState!!, thirdState!!, fourthState!!)
                )
            }
            else -> {
                // Reached for any kind other than 0 or 1, including negative values.
                scope.launch(
                    block = SystemTimeCoroutine(repository!!, enabled!!, context!!, list!!, intState!!, state!!)
                )
            }
        }
    }
}
