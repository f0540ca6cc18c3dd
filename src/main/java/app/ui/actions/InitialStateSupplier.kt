/*
 * Maps an integer kind to an initial value through the () -> Any? function interface. Some kinds
 * build fresh Compose mutable states, two return shared instances, and others return Unit, a few
 * of them after a side effect. For the state kinds, each invoke creates a new state object, so
 * callers must hold on to the result themselves.
 */
package app.ui.actions

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import app.core.ToastManager
import app.ui.main.LabelItem
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.weather.react.viewmodel.ProfileViewModel

class InitialStateSupplier(val kind: Int) : () -> Any? {

    /**
     * Kinds 0–2, 6, 7, 10 and 15 return Unit with no effect. Any kind outside 0–20, such as -1 or
     * 21, falls to else and yields a state holding true.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> mutableStateOf(LabelItem.NEARBY)
        4 -> mutableStateOf(null)
        5 -> mutableStateOf(false)
        6 -> Unit
        7 -> Unit
        8 -> mutableStateOf(0)
        9 -> mutableStateOf(false)
        10 -> Unit
        11 -> {
            println("✅ 照片删除成功")
            Unit
        }
        // Kinds 12 and 13 return existing instances rather than new state.
        12 -> ProfileViewModel.getInstance()
        13 -> Firebase.analytics
        14 -> {
            // Detach the overlay view from its parent and forget it
            val view = ToastManager.currentView
            // Does nothing when no view is shown. The safe cast skips removal when the parent is
            // not a ViewGroup, but the reference is still cleared.
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                ToastManager.currentView = null
            }
            Unit
        }
        15 -> Unit
        16 -> mutableStateOf("")
        17 -> mutableStateOf("")
        18 -> mutableStateOf(false)
        19 -> mutableStateOf(false)
        20 -> mutableStateOf(false)
        else -> mutableStateOf(true)
    }
}
