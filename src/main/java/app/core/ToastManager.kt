package app.core

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import task.ToastShowTask

/**
 * Toast 管理器
 * 用于在整个应用中显示各类提示
 */
object ToastManager {
    /**
     * Only one toast view is tracked. showToast detaches it on the main thread before showing the next, so a new
     * toast replaces the old one instead of stacking.
     */
    @JvmField
    var currentView: ComposeView? = null

    /**
     * 显示错误 Toast
     */
    @JvmStatic
    fun showError(context: Context, message: String) {
        // A non-Activity context, such as the application context, silently drops the message,
        // because the toast needs an Activity to run on.
        val activity = context as? Activity ?: return
        val toast = ToastConfig(
            message = message,
            type = ToastType.ERROR,
            durationMs = 2500,
            showCountdown = false,
            onTimeout = null
        )
        showToast(activity, toast)
    }

    /**
     * 显示成功 Toast
     */
    @JvmStatic
    fun showSuccess(context: Context, message: String) {
        val activity = context as? Activity ?: return
        val toast = ToastConfig(
            message = message,
            type = ToastType.SUCCESS,
            durationMs = 2000,
            showCountdown = false,
            onTimeout = null
        )
        showToast(activity, toast)
    }

    /**
     * 显示警告 Toast
     */
    @JvmStatic
    fun showWarning(
        context: Context,
        message: String,
        durationMs: Long = 2500,
        showCountdown: Boolean = false,
        onTimeout: (() -> Unit)? = null
    ) {
        val activity = context as? Activity ?: return
        val toast = ToastConfig(
            message = message,
            type = ToastType.WARNING,
            durationMs = durationMs,
            showCountdown = showCountdown,
            onTimeout = onTimeout
        )
        showToast(activity, toast)
    }

    /**
     * 显示警告 Toast（简化版）
     */
    @JvmStatic
    fun showWarningDefault(context: Context, message: String) {
        // Same values as showWarning's defaults, spelled out as a two-argument overload for
        // callers that cannot use Kotlin default arguments.
        showWarning(context, message, 2500, false, null)
    }

    /** Java 调用的两参数形式，同 showWarningDefault */
    @JvmStatic
    fun show(context: Context, message: String) = showWarningDefault(context, message)

    /**
     * 显示信息 Toast
     */
    @JvmStatic
    fun showInfo(context: Context, message: String) {
        val activity = context as? Activity ?: return
        val toast = ToastConfig(
            message = message,
            type = ToastType.INFO,
            durationMs = 2000,
            showCountdown = false,
            onTimeout = null
        )
        showToast(activity, toast)
    }

    /**
     * The old view is detached on the main thread right before the new one is shown, so only one
     * toast is ever attached.
     */
    private fun showToast(activity: Activity, toast: ToastConfig) {
        activity.runOnUiThread {
            // 先移除旧的 Toast
            currentView?.let { oldView ->
                (oldView.parent as? ViewGroup)?.removeView(oldView)
                currentView = null
            }

            // 在主线程创建新的 Toast
            ToastShowTask(13, activity, toast).run()
        }
    }
}
