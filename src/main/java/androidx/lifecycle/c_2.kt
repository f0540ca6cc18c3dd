package androidx.lifecycle

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/**
 * Shrinker-merged lifecycle observer (kind 1: the nearby page's). On resume it rechecks the location
 * permission, which may have changed in system settings, and writes the flag only when it differs.
 */
class c_2(private val kind: Int, private val context: Context, private val granted: MutableState<*>) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 1 && event == Lifecycle.Event.ON_RESUME) {
            val now = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            @Suppress("UNCHECKED_CAST")
            val state = granted as MutableState<Boolean>
            if (state.value != now) state.value = now
        }
    }
}
