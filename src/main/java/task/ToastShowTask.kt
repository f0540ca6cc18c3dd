/*
 * Each run adds a new full-screen ComposeView over the activity's content and records it as
 * ToastManager.currentView. The view removes itself when ToastView calls its closing lambda.
 */
package task

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.core.ToastConfig
import app.core.ToastManager
import app.core.ToastView

/** Runs on the UI thread (kind 13): lays the toast over the activity's content and tracks its view. */
class ToastShowTask(private val kind: Int, private val activity: Activity, private val toast: ToastConfig) : Runnable {
    override fun run() {
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = ComposeView(activity)
        view.setContent {
            ToastView(toast) {
                (view.parent as? ViewGroup)?.removeView(view)
                // The identity check means an older toast that closes late does not clear a newer
                // toast's view.
                if (ToastManager.currentView === view) ToastManager.currentView = null
            }
        }
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ToastManager.currentView = view
    }
}
