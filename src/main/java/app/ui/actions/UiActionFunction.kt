/*
 * Runs a small UI action. Kinds 0 to 2 set a boolean state to true when flag is set. Any other
 * kind, including the 3 chosen by the View constructor, sets the status bar icon style for the
 * View's activity window.
 */
package app.ui.actions

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat

internal class UiActionFunction(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) : () -> Any? {

    constructor(v: View, isDarkMode: Boolean) : this(3, v, isDarkMode)

    override fun invoke(): Any? {
        when (kind) {
            0 -> if (flag) setAutoScroll(target as MutableState<Boolean>, true)
            1 -> if (flag) setAutoScroll(target as MutableState<Boolean>, true)
            2 -> if (flag) setAutoScroll(target as MutableState<Boolean>, true)
            else -> {
                val v = target as View
                // Light status bar icons are chosen when not in dark mode; v.context must itself
                // be a ComponentActivity, or the cast fails.
                WindowCompat.getInsetsController(
                    (v.context as ComponentActivity).window,
                    v
                ).isAppearanceLightStatusBars = !flag
            }
        }
        return Unit
    }
}

/**
 * Used in this package for any MutableState<Boolean> write, not only auto-scroll;
 * PasswordActionFunction passes it the state given as its password argument.
 */
fun setAutoScroll(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
