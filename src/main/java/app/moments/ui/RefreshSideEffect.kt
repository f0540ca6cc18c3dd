/*
 * A suspendable side effect that does nothing unless condition, fixed at construction, is true.
 * Kind 0 sets a boolean state and bumps an int state; other kinds reload moments, then run a
 * callback.
 */
package app.moments.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weather.react.ui.moments.MomentsViewModel

/**
 * 仅在 condition 为真时执行的副作用，按 kind 区分。
 */
private class RefreshSideEffect(private val kind: Int, private val condition: Boolean, private val target: Any, private val extra: Any) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                if ((condition)) {
                    (target as MutableState<Boolean>).value = (true)
                    (extra as MutableIntState).intValue++
                }
            }
            else -> {
                // loadMoments is called before the callback runs.
                if ((condition)) {
                    (target as MomentsViewModel).apply { loadMoments() }
                    (extra as () -> Unit)()
                }
            }
        }
    }
}
