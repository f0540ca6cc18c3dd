/*
 * Serves many result and state handlers with one callback class, picking the branch by kind. Each
 * branch casts the incoming value to the type it expects and writes it into state and auxState, so
 * a kind paired with the wrong value throws ClassCastException. The branches handle a
 * location-permission result that can turn on the map's my-location layer, a multi-select image
 * result merged into a list of at most nine, range slider values split into start and end, stored
 * selections paired with a boolean flag, and a list builder that adds one row per country region.
 */
package app.ui.actions

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.amap.api.maps.AMap
import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.Device
import app.login.setStateFlag
import app.region.ChatThemeColors
import ui.userprofile.ProfileItemContent
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Both states are typed Any? so one class fits every branch; for example, with kind 1, state holds
 * the remaining pick count and auxState holds the picked Uri list.
 */
class LoadingResult(
    private val state: MutableState<Any?>,
    private val auxState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // enable my-location only when granted
                val granted = value as Boolean
                state.value = granted
                // The map is read from auxState and may be null; in that case only the granted
                // flag is stored.
                if (granted) (auxState.value as AMap?)?.setMyLocationEnabled(true)
            }
            1 -> {
                // picker result (multi-select), capped at 9 items in total
                val out = value as ActivityResult
                // A cancelled or failed pick leaves both states untouched.
                if (out.resultCode == android.app.Activity.RESULT_OK) {
                    val data = out.data
                    val remaining = (state.value as Number).toInt()
                    val picked = if (data == null) {
                        emptyList()
                    } else {
                        val uris = ArrayList<Uri>()
                        data.data?.let { uris += it } // single-select fallback
                        val clip = data.clipData
                        if (clip != null) {
                            for (i in 0 until clip.itemCount) {
                                clip.getItemAt(i)?.uri?.let { uris += it }
                            }
                        }
                        // For example, a data Uri A plus clip items A and B, with 1 remaining,
                        // gives the distinct list [A, B], and take(1) keeps only [A].
                        uris.distinct().take(remaining)
                    }
                    if (picked.isNotEmpty()) {
                        val current = auxState.value as List<Uri>
                        // This is a second cap: with 7 Uris already held, at most 2 new ones are
                        // added; the held list must not exceed 9, because take with a negative
                        // count throws.
                        auxState.value = current + picked.take(9 - current.size)
                    }
                }
            }
            2 -> {
                val r = value as ClosedFloatingPointRange<Float>
                // Kind 2 widens both ends to Double, while kinds 3 and 4 store them as Float, so
                // readers must cast to the type that matches the kind.
                state.value = r.start.toDouble()
                auxState.value = r.endInclusive.toDouble()
            }
            3, 4 -> {
                val r = value as ClosedFloatingPointRange<Float>
                state.value = r.start
                auxState.value = r.endInclusive
            }
            5 -> {
                state.value = value as String
                // Kinds 5 and 6 clear the flag after storing the value, and kinds 7 and 8 set it
                // to true.
                auxState.value = false
            }
            6 -> {
                state.value = value as List<*>
                auxState.value = false
            }
            7 -> {
                state.value = value as BlockedUser
                auxState.value = true
            }
            8 -> {
                state.value = value as Device
                auxState.value = true
            }

            9 -> {
                state.value = value as () -> Unit
                setStateFlag(auxState, true)
            }
            else -> {
                val scope = value as LazyListScope
                // With key = null, the lazy list keys rows by position; each row calls
                // ProfileItemContent with the whole region list, its index and both states.
                val regions = app.region.Regions.COUNTRIES
                scope.items(
                    count = regions.size,
                    key = null,
                    contentType = { null },
                ) { idx ->
                    ProfileItemContent(regions, state, auxState)(idx)
                }
            }
        }
    }
}
