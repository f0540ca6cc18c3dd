/*
 * Runs as a DisposableEffect body that, when enabled, watches the external images collection for
 * changes through ScreenshotObserver and stops watching when the effect leaves composition.
 */
package app.ui.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private class MomentsUiState2(
    private val context: Context,
    private val enabledState: MutableState<Boolean>,
    private val since: Long,
    private val onDismiss: () -> Unit,
    private val targetState: State<Any?>,
    private val photoState: MutableState<Any?>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The flag is read once when the effect starts; when it is false nothing is registered and
        // disposal does nothing.
        if (!enabledState.value) {
            return scope.onDispose { }
        }

        val handler = Handler(Looper.getMainLooper())
        val observer = ScreenshotObserver(handler, context, since, onDismiss, targetState, photoState as MutableState<Boolean>)
        val resolver = context.contentResolver
        // Passing true also reports changes to URIs below the collection, such as single image
        // rows, and the main-looper handler delivers them on the main thread.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        return scope.onDispose {
            context.contentResolver.unregisterContentObserver(observer)
        }
    }
}
