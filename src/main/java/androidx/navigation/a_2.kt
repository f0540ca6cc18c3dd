/*
 * Lifecycle observer that mirrors whether its owner is resumed into a Compose flag: ON_RESUME sets
 * it true, ON_PAUSE sets it false, and other events leave it as it is. An instance built with any
 * kind other than 2 ignores every event.
 */
package androidx.navigation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Shrinker-merged lifecycle observer (kind 2): the flag is true while the screen is resumed. */
class a_2(private val visible: MutableState<*>, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        @Suppress("UNCHECKED_CAST")
        val state = visible as MutableState<Boolean>
        if (kind != 2) return
        when (event) {
            Lifecycle.Event.ON_RESUME -> state.value = true
            Lifecycle.Event.ON_PAUSE -> state.value = false
            else -> Unit
        }
    }
}
